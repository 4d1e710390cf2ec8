/*
 * Fills two lists through one POST helper to the user index endpoint: messages go into a paged
 * RecyclerView, and the states of the user's uploads go into a ListView. With a network both lists
 * are fetched and written through to the LoveDao cache. Offline, or when a request fails, each
 * list is rebuilt from that cache instead. The page and totalPage fields drive load-more for
 * messages only, and refresh reloads both lists from the start. finishLoading hides the skeleton
 * loader and stops the refresh indicators once messages arrive from either source.
 */
package cyvonix.com.xcwallpaper.activities;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.MessageAdapter;
import cyvonix.com.xcwallpaper.adapter.UserWallpaperAdapter;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.bean.MessageBean;
import cyvonix.com.xcwallpaper.bean.MessageDataBean;
import cyvonix.com.xcwallpaper.bean.UserWallPaperBean;
import cyvonix.com.xcwallpaper.bean.UserWallPaperStateBean;
import cyvonix.com.xcwallpaper.databinding.MessageBinding;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;

/**
 * The user's system messages (user/index type 8, paged) and the review state of the user's
 * uploads (type 9), both cached for offline.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private MessageBinding mBinding;
    private MessageAdapter adapter;
    private UserWallpaperAdapter wallpaperAdapter;
    /**
     * Zero-based message page last requested; the next load-more asks for the page after it.
     */
    private int page;
    /**
     * Comes from the last good message reply and stays 0 until one arrives, which makes load-more
     * report no more data.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_message);
        ((TextView) findViewById(R.id.message_title)).setText(getResources().getString(R.string.message_title_text));
        findViewById(R.id.tv_back).setOnClickListener(this);
        adapter = new MessageAdapter(this);
        mBinding.messageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.messageRecycler.setAdapter(adapter);
        wallpaperAdapter = new UserWallpaperAdapter(this, this);
        // Upload rows get the avatar URL saved at login, or an empty string when none is saved.
        wallpaperAdapter.setAvatarUrl(getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE).getString("face", ""));
        ((ListView) findViewById(R.id.user_wallpaper_list)).setAdapter(wallpaperAdapter);
        mBinding.messageRefreshLayout.setOnRefreshListener(this);
        mBinding.messageRefreshLayout.setOnLoadMoreListener(this);
        // The loader stays visible until finishLoading runs, which only the message paths do; the
        // upload list never hides it.
        mBinding.messageSkit.showLoading();
        // checkNetwork is inherited; when it fails, both lists come straight from the cache and no
        // request is made.
        if (checkNetwork()) {
            loadMessages(page);
            loadWallpaperStates();
        } else {
            loadLocalMessages();
            loadLocalWallpaperStates();
        }
        initSlidr();
    }

    /**
     * Both loads go through here with the same client, device hash, token and user id, differing
     * only in type and page; the upload-state call always asks for page 0.
     */
    private void request(String type, int page, StringCallback callback) {
        try {
            OkHttpUtils.post()
                    .url("http://api.wallpaper.example/user/index")
                    .tag(MessageActivity.this)
                    .addParams("client", "2")
                    .addParams("h", CommonUtils.getDeviceId(MessageActivity.this))
                    .addParams("token", EncryptUtils.digest(CommonUtils.getDeviceId(MessageActivity.this) + "YOUR_TOKEN_SALT"))
                    .addParams("type", type)
                    .addParams("user_id", getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE).getString("user_id", ""))
                    .addParams("page", page + "")
                    .build()
                    .execute(callback);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void loadMessages(final int page) {
        request("8", page, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                MessageBean bean = new Gson().fromJson(response, MessageBean.class);
                if (bean.getCode() == 1) {
                    totalPage = bean.getTotalPage();
                    // Page 0 clears the message cache before repainting, so the cache mirrors what
                    // is on screen; later pages add to both.
                    if (page == 0) {
                        LoveDao.deleteMessageAll();
                        adapter.setData(bean.getList());
                    } else {
                        adapter.appendData(bean.getList());
                    }
                    // Only the content text is cached, so messages restored offline carry nothing
                    // else.
                    for (MessageBean.ListBean item : bean.getList()) {
                        LoveDao.insertMessage(new MessageDataBean(null, item.getContent()));
                    }
                }
                finishLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request on any page, including a load-more, replaces the whole list
                // with the cached messages and then stops the indicators.
                loadLocalMessages();
            }
        });
    }

    //加载本地缓存的消息
    private void loadLocalMessages() {
        List<MessageBean.ListBean> list = new ArrayList<>();
        // Each cached row becomes an item holding only its content; an empty cache gives an empty
        // list, which shows the no-message layout.
        for (MessageDataBean row : LoveDao.queryAllmessage()) {
            MessageBean.ListBean item = new MessageBean.ListBean();
            item.setContent(row.getContent());
            list.add(item);
        }
        adapter.setData(list);
        finishLoading();
    }

    private void finishLoading() {
        mBinding.noMessageLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        mBinding.messageSkit.setVisibility(View.GONE);
        mBinding.messageRefreshLayout.finishRefresh();
        mBinding.messageRefreshLayout.finishLoadMore();
    }

    private void loadWallpaperStates() {
        request("9", 0, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                UserWallPaperStateBean bean = new Gson().fromJson(response, UserWallPaperStateBean.class);
                if (bean.getCode() == 1) {
                    // The cache is wiped and refilled on each good reply; a code other than 1
                    // leaves both the cache and the list unchanged.
                    LoveDao.deleteUserWallPaperAll();
                    for (UserWallPaperStateBean.ListBean item : bean.getList()) {
                        // Thumbs are cached as full URLs, the base plus the relative path, so a
                        // base of "h/" and a thumb of "t.jpg" are stored as "h/t.jpg".
                        LoveDao.insertUserUpLoadWallPaper(new UserWallPaperBean(null, bean.getBaseurl() + item.getThumb(),
                                item.getTitle(), item.getLike_num(), item.getDown_num(), item.getCreate_at()));
                    }
                    wallpaperAdapter.setBaseUrl(bean.getBaseurl());
                    wallpaperAdapter.setItems(bean.getList());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadLocalWallpaperStates();
            }
        });
    }

    //加载本地缓存的上传壁纸状态，缩略图地址已完整
    private void loadLocalWallpaperStates() {
        List<UserWallPaperStateBean.ListBean> list = new ArrayList<>();
        for (UserWallPaperBean row : LoveDao.queryUserWallPaperQuery()) {
            UserWallPaperStateBean.ListBean item = new UserWallPaperStateBean.ListBean();
            item.setThumb(row.getThumb());
            item.setTitle(row.getTitle());
            item.setLike_num(row.getLike_num());
            item.setDown_num(row.getDown_num());
            item.setCreate_at(row.getCreate_at());
            list.add(item);
        }
        // Clears any base URL left by an earlier network reply, so the adapter gets the cached
        // thumbs exactly as they were stored.
        wallpaperAdapter.setBaseUrl("");
        wallpaperAdapter.setItems(list);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Refresh restarts messages at page 0 and refetches all upload states, and both replies
        // replace their caches.
        page = 0;
        loadMessages(page);
        loadWallpaperStates();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // With totalPage 2, one load-more fetches page 1, and after that 1 + 1 >= 2 ends paging.
        if (page + 1 >= totalPage) {
            mBinding.messageRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page++;
            loadMessages(page);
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
        Slidr.attach(this, config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(MessageActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(MessageActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity, so their callbacks don't reach views
        // after it is destroyed.
        OkHttpUtils.getInstance().cancelTag(MessageActivity.this);
    }
}
