/*
 * Pages through a list of wallpapers that the opening screen posts as a sticky EventBus event,
 * with the start position, base URL, category, page and total count in the Intent extras.
 * Registering in onCreate fills items before the pager adapter receives it. Every page shown is
 * written to the history table, and pulling past the last page fetches the category's next page
 * and appends it to the same list. The menu and wallpaper button act on the current item: the full
 * image is fetched to set as the wallpaper or to save as a file, and likes are stored locally.
 * Downloads and likes are reported to the server, and its replies are ignored.
 */
package cyvonix.com.xcwallpaper.activities;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.WallPaperPagerAdapter;
import cyvonix.com.xcwallpaper.api.ApiUrls;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.bean.DownTime;
import cyvonix.com.xcwallpaper.bean.HistoryBean;
import cyvonix.com.xcwallpaper.bean.ImageDetailScrollPositionBean;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.bean.WallPagerLove;
import cyvonix.com.xcwallpaper.databinding.ActivityWallPaperSeeItemBinding;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;

/**
 * 壁纸查看页：左右滑动查看传来的壁纸，在最后一张上拉加载分类的下一页；下载、喜欢、设为壁纸、返回
 */
public class WallPaperSeeItem extends WallBaseActivity implements View.OnClickListener {

    private ActivityWallPaperSeeItemBinding binding;
    private ViewPager viewPager;
    private WallPaperPagerAdapter adapter;
    /**
     * Built at field initialization because the sticky event arrives during register, before
     * onCreate reaches the adapter; the same list is passed to the adapter again after each
     * append.
     */
    private List<CategoryItmBean.ListBean> items = new ArrayList<>();
    private String baseUrl;
    private String categoryId;
    /**
     * Last category page fetched; the next request asks for page + 1, and only a good reply
     * advances it.
     */
    private int page;
    /**
     * Total number of wallpapers the caller reported; once items reach it, pulling up fetches
     * nothing.
     */
    private int totalCount;
    /**
     * Device id read once and reused for the h parameter and the token.
     */
    private String clientHash;
    private SharedPreferences loginPrefs;

    /**
     * The wallpapers the caller posted sticky before starting this screen; delivered while
     * registering in onCreate.
     */
    @Subscribe(sticky = true)
    public void receiveWallpapers(List<CategoryItmBean.ListBean> wallpapers) {
        // Replaces the list rather than appending, so a repeated delivery doesn't duplicate items.
        items.clear();
        items.addAll(wallpapers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wall_paper_see_item);
        Bundle extras = getIntent().getExtras();
        // The Intent must carry all of these extras; totalCount arrives as a string and is parsed
        // below.
        baseUrl = extras.getString("baseUrl");
        categoryId = extras.getString("category_id");
        page = extras.getInt("page");
        totalCount = Integer.parseInt(extras.getString("totalCount"));
        clientHash = CommonUtils.getDeviceId(this);
        loginPrefs = getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE);
        // Sticky delivery happens on this thread during register, so items is filled before the
        // adapter below is built.
        EventBus.getDefault().register(this);

        adapter = new WallPaperPagerAdapter(getSupportFragmentManager());
        adapter.setItems(items);
        viewPager = binding.pullRefreshViewpager.getRefreshableView();
        viewPager.setAdapter(adapter);
        // position must index the posted list, because saveHistory reads items at it right away.
        viewPager.setCurrentItem(extras.getInt("position"));
        // The page-change listener is added after setCurrentItem, so the opening wallpaper is
        // recorded here by hand.
        saveHistory(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                saveHistory(position);
            }
        });
        // Only pulling past the end is enabled, and the pull-down callback is left empty.
        binding.pullRefreshViewpager.setMode(PullToRefreshViewPager.Mode.PULL_FROM_END);
        binding.pullRefreshViewpager.setOnRefreshListener(new PullToRefreshViewPager.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshViewPager refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshViewPager refreshView) {
                loadNextPage();
            }
        });
        binding.wallRlBack.setOnClickListener(this);
        binding.wallRlPaper.setOnClickListener(this);
        binding.wallRlMenu.setOnClickListener(this);
        Slidr.attach(this, new SlidrConfig.Builder().position(SlidrPosition.LEFT).edge(true).build());
    }

    /**
     * 浏览记录：每看一张存一条，登录时记在用户名下
     */
    private void saveHistory(int position) {
        CategoryItmBean.ListBean wallpaper = items.get(position);
        LoveDao.insertHistory(new HistoryBean(null, wallpaper.getWp_id(), wallpaper.getBig(), wallpaper.getBzdesc(),
                wallpaper.getDown_num(), wallpaper.getLike_num(), wallpaper.getThumb(), wallpaper.getTime(),
                loginPrefs.getString("user_id", ""), wallpaper.getWp_path(), baseUrl, categoryId));
    }

    /**
     * 上拉加载：分类还有壁纸时取下一页(type 7)接在后面
     */
    private void loadNextPage() {
        // When opened from the liked list, totalCount equals the list size, so this returns at
        // once; 60 items out of 60 likewise fetches nothing, but the indicator is still completed.
        if (items.size() >= totalCount) {
            binding.pullRefreshViewpager.onRefreshComplete();
            return;
        }
        try {
            OkHttpUtils.post().url(ApiUrls.wallpaperIndexUrl).tag(this)
                    .addParams("client", "2")
                    .addParams("h", clientHash)
                    .addParams("token", EncryptUtils.digest(clientHash + "YOUR_TOKEN_SALT"))
                    .addParams("type", "7")
                    .addParams("cate_id", categoryId)
                    .addParams("page", (page + 1) + "")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    binding.pullRefreshViewpager.onRefreshComplete();
                }

                @Override
                public void onResponse(String response, int id) {
                    CategoryItmBean categoryItmBean = new Gson().fromJson(response, CategoryItmBean.class);
                    // A code other than 1, or a null list, leaves items and page unchanged.
                    if (categoryItmBean.getCode() == 1 && categoryItmBean.getList() != null) {
                        page++;
                        items.addAll(categoryItmBean.getList());
                        adapter.setItems(items);
                    }
                    binding.pullRefreshViewpager.onRefreshComplete();
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wall_rl_back:
                // The grid the viewer was opened from scrolls to the wallpaper last shown.
                ImageDetailScrollPositionBean bean = new ImageDetailScrollPositionBean();
                bean.setPos(viewPager.getCurrentItem());
                EventBus.getDefault().post(bean);
                finish();
                break;
            case R.id.wallRlPaper:
                // true sets the current wallpaper, false saves it as a file.
                loadPicture(true);
                break;
            case R.id.wall_rl_menu:
                String[] menu = {getString(R.string.wall_menu_download), getString(R.string.wall_menu_love)};
                new AlertDialog.Builder(this).setItems(menu, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is download and index 1 is like, in the order of the menu array.
                        if (which == 0) {
                            loadPicture(false);
                        } else {
                            love();
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * 取当前壁纸的原图：设为壁纸，或存进下载目录(下载页列出的目录)并记下载
     */
    private void loadPicture(final boolean asWallpaper) {
        // The item is taken when the tap happens, so paging during the fetch doesn't change which
        // picture is used.
        final CategoryItmBean.ListBean wallpaper = items.get(viewPager.getCurrentItem());
        Request request = new Request.Builder().url(baseUrl + wallpaper.getBig()).build();
        // OkHttp's enqueue runs these callbacks on a worker thread, which is why every toast goes
        // through showToast.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(R.string.wall_picture_failed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    showToast(R.string.wall_picture_failed);
                    return;
                }
                byte[] picture = response.body().bytes();
                if (asWallpaper) {
                    // Decoding and setting the wallpaper also run on that worker thread.
                    WallpaperManager.getInstance(WallPaperSeeItem.this).setBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
                    showToast(R.string.wall_paper_done);
                    return;
                }
                File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.downLoad_list)
                        + File.separator + getString(R.string.downLoad_list_text));
                // Creates any missing parent folders; a folder that already exists is left as it
                // is.
                folder.mkdirs();
                // The file is named by wallpaper id, so saving the same wallpaper again overwrites
                // the earlier file.
                FileOutputStream out = new FileOutputStream(new File(folder, wallpaper.getWp_id() + getString(R.string.downLoad_list_style)));
                out.write(picture);
                out.close();
                // Logs the download with the current time in milliseconds as text and the
                // wallpaper id; "1" and null fill the remaining DownTime fields.
                ApplicationConfig.getDaoSession().getDownTimeDao().insert(new DownTime(null, System.currentTimeMillis() + "", wallpaper.getWp_id(), "1", null));
                tellServer("9", wallpaper);
                showToast(R.string.wall_download_done);
            }
        });
    }

    /**
     * 喜欢：需要登录；本地记一条WallPagerLove，并告诉服务器(登录时和喜欢列表里从服务器取回)
     */
    private void love() {
        // Without a saved login this opens the login screen and records nothing.
        if (!loginPrefs.getBoolean("isLogin", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        CategoryItmBean.ListBean wallpaper = items.get(viewPager.getCurrentItem());
        WallPagerLove love = new WallPagerLove();
        love.setImageID(wallpaper.getWp_id());
        // Only the wallpaper id is stored; liking the same wallpaper twice calls insertLove twice.
        LoveDao.insertLove(love);
        tellServer("8", wallpaper);
        showToast(R.string.wall_love_done);
    }

    /**
     * 告诉服务器：MobileWallpaper/index type 8 喜欢(wp_id, user_id)，type 9 下载(wp_id)
     */
    private void tellServer(String type, CategoryItmBean.ListBean wallpaper) {
        try {
            // Both callbacks are empty, so a failed report is neither retried nor shown.
            OkHttpUtils.post().url(ApiUrls.wallpaperIndexUrl).tag(this)
                    .addParams("client", "2")
                    .addParams("h", clientHash)
                    .addParams("token", EncryptUtils.digest(clientHash + "YOUR_TOKEN_SALT"))
                    .addParams("type", type)
                    .addParams("user_id", loginPrefs.getString("user_id", ""))
                    .addParams("wp_id", wallpaper.getWp_id())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void showToast(final int textId) {
        // Callable from OkHttp's worker threads, because the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(WallPaperSeeItem.this, getString(textId));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and cancels the tagged paging and report requests; the image
        // fetch is built without this tag.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
