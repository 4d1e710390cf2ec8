/*
 * Shows the signed-in user's liked wallpapers in a three-column grid, filled page by page from a
 * POST to the user index endpoint. onCreate wires the grid, the pull-to-refresh and load-more
 * listeners, and the back button, then requests page 0. Refresh resets page to 0 and replaces the
 * adapter's data, while load-more advances page and appends. The page and totalPage fields are
 * shared between those listeners and the response callback, and every reply ends in finishLoading,
 * which sets the empty view and stops the indicators. A tap copies the liked list into the
 * viewer's item type and hands it over as a sticky EventBus post.
 */
package cyvonix.com.xcwallpaper.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import okhttp3.Call;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.UserLoveAdapter;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.bean.UserLoveBean;
import cyvonix.com.xcwallpaper.callback.UserLoveCallback;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;

/**
 * The wallpapers the user liked (user/index type 7, paged); a tap opens the viewer on the list.
 */
public class LoveActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, UserLoveCallback {
    private UserLoveAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Zero-based page last requested; it starts at 0, so onCreate fetches the first page.
     */
    private int page;
    /**
     * Page count from the last good reply; it stays 0 until one arrives, so load-more reports no
     * more data at once.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love);
        ((TextView) findViewById(R.id.message_title)).setText(getResources().getString(R.string.love_title_text));
        findViewById(R.id.tv_back).setOnClickListener(this);
        emptyView = findViewById(R.id.love_empty);
        adapter = new UserLoveAdapter(this, this);
        // The activity is the adapter's UserLoveCallback, so taps on grid items arrive in
        // onItemClick.
        adapter.setListener(this);
        RecyclerView recyclerView = findViewById(R.id.love_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.love_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadPage(page);
        initSlidr();
    }

    /**
     * The parameter shadows the field, so the callback uses the page this request was made for
     * even if the field changes before the reply.
     */
    private void loadPage(final int page) {
        try {
            OkHttpUtils.post()
                    .url("http://api.wallpaper.example/user/index")
                    .tag(LoveActivity.this)
                    .addParams("client", "2")
                    .addParams("h", CommonUtils.getDeviceId(LoveActivity.this))
                    .addParams("token", EncryptUtils.digest(CommonUtils.getDeviceId(LoveActivity.this) + "YOUR_TOKEN_SALT"))
                    .addParams("type", "7")
                    .addParams("user_id", getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE).getString("user_id", ""))
                    .addParams("page", page + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            UserLoveBean bean = new Gson().fromJson(response, UserLoveBean.class);
                            // Only code 1 counts as success; any other code leaves the grid as it
                            // was, but the indicators still stop.
                            if (bean.getCode() == 1) {
                                totalPage = bean.getTotalPage();
                                adapter.setBaseUrl(bean.getBaseurl());
                                // Page 0 replaces the whole list, so a refresh drops likes that
                                // are no longer returned; later pages are appended.
                                if (page == 0) {
                                    adapter.setData(bean.getList());
                                } else {
                                    adapter.appendData(bean.getList());
                                }
                            }
                            finishLoading();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network failure the grid keeps what it shows, and only the
                            // refresh or load-more indicator is stopped.
                            finishLoading();
                        }
                    });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void finishLoading() {
        // The empty view shows whenever the adapter holds no items after a load, including after a
        // failed first load.
        emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(int position, String baseUrl, String categoryId, ArrayList<UserLoveBean.ListBean> items) {
        // The viewer takes category items, so the liked items are copied into a list of that type;
        // this compiles only because UserLoveBean.ListBean is assignable to
        // CategoryItmBean.ListBean.
        ArrayList<CategoryItmBean.ListBean> list = new ArrayList<CategoryItmBean.ListBean>(items);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("baseUrl", baseUrl);
        bundle.putString("category_id", categoryId);
        // Page 0 with totalCount equal to the list size makes the viewer's load-more check
        // items.size() >= totalCount true at once, so the viewer fetches nothing more.
        bundle.putInt("page", 0);
        bundle.putString("totalCount", list.size() + "");
        // The list is posted sticky before startActivity, so the viewer receives it while
        // registering in its onCreate.
        EventBus.getDefault().postSticky(list);
        startActivity(new Intent(this, WallPaperSeeItem.class).putExtras(bundle));
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        page = 0;
        loadPage(page);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // With totalPage 3, pages 0, 1 and 2 load, and at page 2 the check 2 + 1 >= 3 ends paging;
        // page is advanced only when a request is about to be made.
        if (page + 1 >= totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page++;
            loadPage(page);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    private void initSlidr() {
        SlidrConfig config = new SlidrConfig.Builder()
                .position(SlidrPosition.LEFT)
                .sensitivity(0.1f)
                .scrimColor(Color.BLACK)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0f)
                .edge(true)
                .edgeSize(0.3f)
                .primaryColor(getResources().getColor(R.color.background))
                .secondaryColor(getResources().getColor(R.color.background))
                .build();
        // Lets a swipe from the left edge region close the screen, with the scrim fading out as it
        // slides.
        Slidr.attach(this, config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking, paired with the calls in onPause.
        MobclickAgent.onPageStart(LoveActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(LoveActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity, so no callback touches its views after
        // it is destroyed.
        OkHttpUtils.getInstance().cancelTag(LoveActivity.this);
    }
}
