/*
 * Shows the signed-in user's uploaded images in a grid, fetched page by page from the server with
 * pull-to-refresh and load-more. Each fetched page is also mirrored into a local database table.
 * Pages are zero-based: onRefresh resets page to 0, and onLoadMore advances it until the totalPage
 * value from the last response marks the current page as the last. A successful page-0 response
 * replaces the adapter's data and empties the table first; later pages append to both. When a
 * page-0 request fails, up to 30 cached rows are shown instead, and while offline, refresh and
 * load-more end at once. An EventBus subscription scrolls the grid to a position sent from
 * elsewhere.
 */
package cyvonix.com.xcwallpaper.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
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

import java.security.AccessController;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.ImageListAdapter;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.HistoryDownRecodeScrollBean;
import cyvonix.com.xcwallpaper.bean.LocalUserUpLoadBean;
import cyvonix.com.xcwallpaper.bean.LocalUserUpLoadBeanDao;
import cyvonix.com.xcwallpaper.bean.UpLoadJsonBean;
import cyvonix.com.xcwallpaper.databinding.ActivityUpLoadRecodeBinding;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;
import cyvonix.com.xcwallpaper.widgets.LoadingView;

public class UpLoadRecode extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private ActivityUpLoadRecodeBinding mBinding;
    private TextView titleView;
    private TextView backView;
    public RecyclerView recyclerView;
    private TextView rightView;
    private TextView goTopView;
    private ImageButton cardButton;
    public ImageView backImage;
    /**
     * These lists hold only the most recent batch, from a page or a cache read, before it is
     * handed to the adapter; index i of thumbUrls pairs with index i of bigUrls.
     */
    private List<String> thumbUrls;
    private List<String> bigUrls;
    private ImageListAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Zero-based index of the last requested page; loadPage's parameter shadows it, so the
     * callbacks use UpLoadRecode.this.page to change the field.
     */
    private int page;
    private SmartRefreshLayout refreshLayout;
    /**
     * Copied from every parsed response, whatever its code, and compared with page in onLoadMore.
     */
    public int totalPage;
    private LoadingView loadingView;
    private RelativeLayout emptyLayout;
    /**
     * Read once in setupAdapter and then updated by onNetworkChanged; when false, refresh and
     * load-more finish without sending a request.
     */
    private boolean networkAvailable;

    //加载本地缓存的上传记录
    private void reloadLocalRecords() {
        // Cleared first so the adapter receives only the cached rows, not leftovers from an
        // earlier network page.
        thumbUrls.clear();
        bigUrls.clear();
        // Ascending Id order with limit(30) caps the read, so with 45 cached rows only the 30 with
        // the lowest ids are shown.
        List<LocalUserUpLoadBean> localLists = ApplicationConfig.getDaoSession().getLocalUserUpLoadBeanDao()
                .queryBuilder()
                .orderAsc(LocalUserUpLoadBeanDao.Properties.Id)
                .limit(30)
                .list();
        if (localLists.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            for (int i = 0; i < localLists.size(); i++) {
                thumbUrls.add(localLists.get(i).getImage_thumb_url());
                bigUrls.add(localLists.get(i).getImage_big_url());
            }
            loadingView.setVisibility(View.GONE);
            // The only call site is onError for a page-0 request, so setData normally replaces the
            // grid; appendData applies only if the field was advanced in the meantime.
            if (page == 0) {
                adapter.setData(thumbUrls, bigUrls);
            } else {
                adapter.appendData(thumbUrls, bigUrls);
            }
            adapter.notifyDataSetChanged();
        } else {
            // With nothing cached, the empty layout is shown; it is clickable and leads to the
            // upload screen.
            loadingView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Ends both the refresh and the load-more indicators, whichever one started this load.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UpLoadRecode.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: findViews needs the binding, setupAdapter writes into the found views and
        // creates the lists and adapter, and setupRecycler fires the first request whose callback
        // uses all of them.
        initBinding();
        findViews();
        initData();
        setupRecycler();
        bindListeners();
    }

    private void setupRecycler() {
        // Starts the page-0 request; its callbacks fill the lists and the adapter created in
        // setupAdapter.
        loadPage(page);
        // The span count comes from an integer resource, so it can differ per configuration.
        layoutManager = new GridLayoutManager(UpLoadRecode.this, getResources().getInteger(R.integer.history_recycler_span));
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // autoRefresh puts the layout into its refreshing state, which finishRefresh in the load
        // callbacks ends.
        refreshLayout.autoRefresh();
    }

    private void initData() {
        setupAdapter();
        initSlidr();
    }

    /**
     * The page parameter, not the field, decides in the callbacks whether a response replaces or
     * appends data, so each response is handled for the page it asked for.
     */
    private void loadPage(final int page) {
        try {
            OkHttpUtils.post()
                    .url("http://api.wallpaper.example/user/index")
                    .tag(UpLoadRecode.this)
                    .addParams("client", "2")
                    .addParams("h", CommonUtils.getDeviceId(UpLoadRecode.this))
                    .addParams("user_id", getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE).getString(getResources().getString(R.string.upload_recode_user_id), ""))
                    .addParams("page", page + "")
                    .addParams("token", EncryptUtils.digest(CommonUtils.getDeviceId(UpLoadRecode.this) + "YOUR_TOKEN_SALT"))
                    .addParams("type", "6")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed load-more keeps the list and steps the page back; the
                            // cache only stands in for the first page.
                            if (page > 0) {
                                UpLoadRecode.this.page--;
                                refreshLayout.finishLoadMore();
                                return;
                            }
                            reloadLocalRecords();
                        }

                        public void handleResponse(String response, int id) {
                            Gson gson = new Gson();
                            // Gson maps the JSON body onto UpLoadJsonBean; baseUrl is prefixed to
                            // each item's relative paths below.
                            UpLoadJsonBean responseBean = gson.fromJson(response, UpLoadJsonBean.class);
                            String baseUrl = responseBean.getBaseurl();
                            int code = responseBean.getCode();
                            totalPage = responseBean.getTotalPage();
                            List<UpLoadJsonBean.ListBean> lists = responseBean.getList();
                            if (code == 1) {
                                loadingView.setVisibility(View.GONE);
                                if (lists != null) {
                                    thumbUrls.clear();
                                    bigUrls.clear();
                                    for (int i = 0; i < lists.size(); i++) {
                                        // Plain concatenation with no separator added: a baseUrl
                                        // of "B/" and a thumb of "t1.jpg" give "B/t1.jpg".
                                        thumbUrls.add(baseUrl + lists.get(i).getThumb());
                                        bigUrls.add(baseUrl + lists.get(i).getBig());
                                    }
                                    if (bigUrls != null && bigUrls.size() > 0 && thumbUrls != null && thumbUrls.size() > 0) {
                                        if (page == 0) {
                                            // The cache is wiped only when page 0 succeeds with at
                                            // least one image, so a failed or empty first page
                                            // leaves the previous cache for reloadLocalRecords.
                                            ApplicationConfig.getDaoSession().getLocalUserUpLoadBeanDao().deleteAll();
                                            adapter.setData(thumbUrls, bigUrls);
                                            refreshLayout.finishRefresh();
                                        } else {
                                            adapter.appendData(thumbUrls, bigUrls);
                                            refreshLayout.finishLoadMore();
                                        }
                                        // Clears any no-more-data flag set by onLoadMore, so
                                        // load-more works again after a successful load.
                                        refreshLayout.setNoMoreData(false);
                                        adapter.notifyDataSetChanged();
                                        adapter.notifyDataChanged();
                                    }
                                    // Every item of this page is inserted, so after pages 0 and 1
                                    // load, the table holds both pages.
                                    for (int i = 0; i < lists.size(); i++) {
                                        LocalUserUpLoadBean for_local_data = new LocalUserUpLoadBean();
                                        for_local_data.setImage_thumb_url(baseUrl + lists.get(i).getThumb());
                                        for_local_data.setImage_big_url(baseUrl + lists.get(i).getBig());
                                        LocalUserUpLoadBeanDao beanDao = ApplicationConfig.getDaoSession().getLocalUserUpLoadBeanDao();
                                        beanDao.insert(for_local_data);
                                    }
                                    // Whether the empty layout shows depends on this page's size
                                    // alone.
                                    if (lists.size() > 0) {
                                        emptyLayout.setVisibility(View.GONE);
                                    } else {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            } else {
                                // A code other than 1 keeps whatever the grid already shows; the
                                // empty layout appears only if the last batch held nothing.
                                loadingView.setVisibility(View.GONE);
                                if (thumbUrls.size() <= 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(UpLoadRecode.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        goTopView.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Pausing Fresco's image pipeline holds back new image requests while a fling
                    // settles, and it resumes once scrolling stops; dragging leaves the pipeline
                    // as it is.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            // Any exception from the pipeline call is caught and printed so
                            // scrolling carries on.
                            if (AccessController.getContext() != null) {
                                Fresco.getImagePipeline().pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (AccessController.getContext() != null) {
                                Fresco.getImagePipeline().resume();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                }
            }
        });
    }


    private void setupAdapter() {
        // Registered here and unregistered in onDestroy; receiveImageDetailScrollPoisition
        // receives events only while this registration holds.
        EventBus.getDefault().register(this);
        loadingView.showLoading();
        titleView.setText(getResources().getString(R.string.upload_recode_text));
        cardButton.setVisibility(View.VISIBLE);
        thumbUrls = new ArrayList<>();
        bigUrls = new ArrayList<>();
        adapter = new ImageListAdapter(UpLoadRecode.this, UpLoadRecode.this);
        adapter.setCategory(getResources().getString(R.string.upload_recode_type_text));
        // isNetworkAvailable is inherited; its result seeds networkAvailable before the first
        // refresh or load-more.
        networkAvailable = isNetworkAvailable();
    }

    private void findViews() {
        titleView = findViewById(R.id.message_title);
        backView = findViewById(R.id.tv_back);
        rightView = findViewById(R.id.tv_right);
        goTopView = findViewById(R.id.tv_go_top);
        cardButton = findViewById(R.id.card_button_right);
        backImage = findViewById(R.id.back);
        // Most views come from findViewById and two come from the binding; all must be set before
        // setupAdapter uses them.
        recyclerView = mBinding.recyclerViewUpload;
        loadingView = findViewById(R.id.upload_skit);
        emptyLayout = findViewById(R.id.refresh_upload_activity);
        refreshLayout = mBinding.recyclerViewUploadRecodeSmart;
    }

    private void initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_up_load_recode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Tapping the empty layout, like tapping the right text, replaces this screen with
            // UpLoadActivity.
            case R.id.refresh_upload_activity:
                startActivity(new Intent(this, UpLoadActivity.class));
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, UpLoadActivity.class));
                finish();
                break;
            case R.id.tv_go_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in setupAdapter and cancels the requests tagged in loadPage before
        // the fields are cleared.
        EventBus.getDefault().unregister(UpLoadRecode.this);
        OkHttpUtils.getInstance().cancelTag(UpLoadRecode.this);
        recyclerView = null;
        goTopView = null;
        rightView = null;
        backView = null;
        loadingView = null;
        adapter = null;
        backImage = null;
        cardButton = null;
        emptyLayout = null;
        bigUrls = null;
        thumbUrls = null;
        layoutManager = null;
        refreshLayout = null;
        titleView = null;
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
    public void onNetworkChanged(int state) {
        super.onNetworkChanged(state);
        // -1 is the only state treated as offline; every other value sets networkAvailable to
        // true.
        if (state == -1) {
            CommonUtils.showToast(this, "网络不给力，请检查网络设置。");
            networkAvailable = false;
        } else {
            CommonUtils.showToast(this, "已连接到2G/3G/4G/WIFI网络。");
            // The table cleared here is the LoveLocalDataBean one, not this screen's upload cache.
            ApplicationConfig.getDaoSession().getLoveLocalDataBeanDao().deleteAll();
            networkAvailable = true;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        if (networkAvailable) {
            // Pages are zero-based, so totalPage == page + 1 means the current page is the last.
            // With totalPage 3, page 1 advances to 2 and loads; at page 2, load-more stops with
            // no-more-data set.
            if (totalPage == page + 1 || totalPage == 1) {
                refreshLayout.finishLoadMore();
                refreshLayout.setNoMoreData(true);
            } else {
                page++;
                loadPage(page);
            }
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        if (networkAvailable) {
            // A refresh always restarts from page 0, whose successful response replaces both the
            // grid and the cache.
            page = 0;
            loadPage(page);
        } else {
            // Offline, the refresh just ends and the grid keeps what it already shows.
            refreshLayout.finishRefresh();
        }
    }

    @Subscribe
    public void receiveImageDetailScrollPoisition(HistoryDownRecodeScrollBean bean) {
        if (bean != null) {
            // recyclerView is nulled in onDestroy, so this check stops a late event from scrolling
            // a destroyed screen.
            if (recyclerView != null) {
                recyclerView.scrollToPosition(bean.getPos());
            }
        }
    }
}
