/*
 * Shows the recommended wallpaper list with pull-to-refresh and load-more, fetching numbered pages
 * from a remote endpoint and caching each good response in the local database for offline display.
 * onCreateView inflates the binding, copies views into fields, runs initData (which sets up the
 * list and starts an auto-refresh) and then attaches listeners. isNetConnected is set by the first
 * connectivity check and by sticky network events, and it gates both refresh and load-more. page
 * and totalPage track paging. A good page 0 clears the cache and replaces the list, later pages
 * append, and the first cached row is the offline fallback.
 */
package cyvonix.com.xcwallpaper.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.RecommendAdapter;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.NetWorkIsConnectionBean;
import cyvonix.com.xcwallpaper.bean.RecommandBean;
import cyvonix.com.xcwallpaper.bean.RecommandDaoBean;
import cyvonix.com.xcwallpaper.bean.RecommandDaoBeanDao;
import cyvonix.com.xcwallpaper.databinding.FragmentMainBinding;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;
import cyvonix.com.xcwallpaper.widgets.LoadingView;

/**
 * 首页推荐壁纸列表的Fragment
 */
public class MainFragment extends Fragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Sent as the "type" form parameter on every page request.
     */
    public static final String REQUEST_TYPE = "1";//写死请求的方式
    private static final String ARG_KEY = MainFragment.class.getSimpleName();
    private FragmentMainBinding binding;
    public List<RecommandBean.ListBean> recommendList;
    private RecommendAdapter                adapter;
    public RecyclerView                  recyclerView;
    public LinearLayoutManager           layoutManager;
    public LoadingView                   loadingView;
    public TextView                      titleView;
    private SmartRefreshLayout           refreshLayout;
    private TextView                     messageTitle;
    /**
     * Zero-based index of the page last asked for. onRefresh resets it, onLoadMore advances it,
     * and onError steps it back when a later page fails.
     */
    private int                          page;
    /**
     * Device id from initViews. It is sent as "h" and hashed into the token, so loadPage needs it
     * set first.
     */
    private String                       clientHash;
    private boolean                      isNetConnected;
    /**
     * Page count from the last successful response; it stays 0 until one arrives.
     */
    private int                          totalPage;

    /**
     * 独用于跳转到此Fragment的时候使用创建
     *
     * @param requestType 请求壁纸的列表
     * @return Instance
     */
    public static MainFragment newInstance(String requestType) {
        Bundle mBundle = new Bundle();
        mBundle.putString(ARG_KEY, requestType);
        MainFragment mFragment = new MainFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * As a sticky subscriber it gets the last posted network state as soon as onCreate registers
     * it, before onCreateView has made the binding. That is why binding is null-checked. A null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getNetWorkConnection(NetWorkIsConnectionBean connectionBean) {
        if (connectionBean != null) {
            if (connectionBean.isNetIsConn()) {
                isNetConnected = true;
                if (binding != null) {
                    binding.noNetLayout.setVisibility(View.GONE);
                }
            } else {
                isNetConnected = false;
                if (binding != null) {
                    binding.noNetLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events span the whole fragment
        // lifetime and not just the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: bindViews needs the binding, initData uses the bound views, and
        // setListeners needs the refresh layout and recycler view that initData has set up.
        inflateBinding(inflater, container);
        bindViews();
        initData();
        setListeners();
        return binding.getRoot();
    }

    private void initViews() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
        titleView.setText(getResources().getString(R.string.recommend_title));
        recommendList = new ArrayList<RecommandBean.ListBean>();
        // Must be set before the auto-refresh below leads to loadPage, which hashes it into the
        // token.
        clientHash = CommonUtils.getDeviceId(getActivity());
        adapter = new RecommendAdapter(getContext(), getActivity());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Starts a pull-to-refresh, which reaches onRefresh and loads page 0. resetNoMoreData
        // clears any earlier end-of-list state.
        refreshLayout.autoRefresh();
        refreshLayout.resetNoMoreData();

    }

    private void setListeners() {
        messageTitle.setOnClickListener(this);
        binding.noNetLayout.setOnClickListener(this);
        binding.refreshContainer.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Pauses Fresco's image pipeline during a fling and resumes it when scrolling stops.
        // Dragging leaves it as it is. The context check skips the call while the fragment is
        // detached.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滑动停止
                        try {
                            if (getContext() != null)
                                Fresco.getImagePipeline().resume();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://fling
                        //正在滚动
                        try {
                            if (getContext() != null) {
                                Fresco.getImagePipeline().pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        });
    }

    private void initData() {
        initViews();
        // When online, the list comes only from the auto-refresh above. When offline, the cached
        // page is shown at once.
        if (CommonUtils.isNetworkAvailable(getActivity())) {//网络断开时加载本地数据
            isNetConnected = true;
            binding.noNetLayout.setVisibility(View.GONE);//隐藏无网络连接布局(网络链接好的时候隐藏它)
        } else {
            isNetConnected = false;
            binding.noNetLayout.setVisibility(View.VISIBLE);//显示无网络连接的视图(网络不好的时候显示)
            binding.itemSkitLoading.setVisibility(View.GONE);//隐藏加载视图
            loadLocalRecommend();
        }
    }

    /**
     * Reads all cached rows by ascending id but uses only the first. A good page 0 deletes every
     * row before storing its own response, so that row holds page-0 JSON when ids grow with
     * inserts. If the cache is empty, the refresh container is shown so the user can tap to retry.
     */
    private void loadLocalRecommend() {
        final List<RecommandDaoBean> recommendBeanLists = ApplicationConfig.getDaoSession().getRecommandDaoBeanDao().queryBuilder().orderAsc(RecommandDaoBeanDao.Properties.Id).build().list();
        binding.itemSkitLoading.setVisibility(View.GONE);
        if (recommendBeanLists.size() > 0) {//说明有数据,数据从数据库来
            String recommand_json = recommendBeanLists.get(0).getRecommand_json();
            RecommandBean recommandBean = new Gson().fromJson(recommand_json, RecommandBean.class);
            String baseurl = recommandBean.getBaseurl();
            adapter.setBaseUrl(baseurl);
            adapter.setPage(recommandBean.getTotalPage());
            // Called from the page-0 error path and from initData, where page is 0, so the cached
            // list replaces the adapter's items.
            if (page == 0) {//第一次请求,全部数据替换
                adapter.replaceItems(recommandBean.getList());
            } else {
                adapter.appendItems(recommandBean.getList());
            }
            binding.refreshContainer.setVisibility(View.INVISIBLE);
        } else {
            binding.refreshContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a form POST with client, device hash, a digest token, request type and page number.
     * Tagging it with this fragment lets onDestroy cancel it. If the digest throws, no request is
     * sent.
     */
    private void loadPage(final int pageIndex) {
        try {
            OkHttpUtils.post().url("http://api.wallpaper-service.example/Recommend/api").tag(this)
                    .addParams("client", "2")
                    .addParams("h", clientHash)
                    .addParams("token", EncryptUtils.digest(clientHash + "YOUR_TOKEN_SALT"))
                    .addParams("type", REQUEST_TYPE)
                    .addParams("page", pageIndex + "")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    parseResponse(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Any network error hides the loading view and ends the pull. The first page
                    // falls back to the cache; a failed later page is asked for again next time.
                    loadingView.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (pageIndex > 0) {
                        // For example, onLoadMore moved page from 1 to 2. If page 2 fails, page
                        // goes back to 1, so the next load-more asks for 2 again.
                        page = pageIndex - 1;
                    } else {
                        loadLocalRecommend();
                    }
                }

                public void parseResponse(String response, int id) {
                    Gson gson = new Gson();
                    RecommandBean recommendBean = null;
                    try {
                        recommendBean = gson.fromJson(response, RecommandBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // Only code 1 counts as success, and any other answer fails like the network.
                    if (recommendBean != null && recommendBean.getCode() == 1) {
                        loadingView.setVisibility(View.GONE);
                        String baseurl = recommendBean.getBaseurl();
                        adapter.setBaseUrl(baseurl);
                        // totalPage is kept for the load-more check in onLoadMore.
                        totalPage = recommendBean.getTotalPage();
                        adapter.setPage(recommendBean.getTotalPage());

                        // An empty or missing list only stops the indicators; the adapter and the
                        // cache stay untouched.
                        if (recommendBean.getList() != null && recommendBean.getList().size() > 0) {
                            if (pageIndex == 0) {
                                // A good first page makes the cache hold only responses from this
                                // refresh onward.
                                ApplicationConfig.getDaoSession().getRecommandDaoBeanDao().deleteAll();
                                adapter.replaceItems(recommendBean.getList());
                                refreshLayout.finishRefresh();
                            } else {
                                adapter.appendItems(recommendBean.getList());
                                refreshLayout.finishLoadMore();

                            }
                            // Re-enables load-more in case an earlier onLoadMore had marked the
                            // list finished.
                            refreshLayout.setNoMoreData(false);
                            adapter.notifyDataSetChanged();
                            adapter.notifyDataChanged();
                            // The raw response string is stored as-is, so loadLocalRecommend can
                            // parse it with the same RecommandBean mapping.
                            final RecommandDaoBean recommandDaoBean = new RecommandDaoBean();
                            recommandDaoBean.setRecommand_json(response);
                            ApplicationConfig.getDaoSession().getRecommandDaoBeanDao().insertOrReplace(recommandDaoBean);
                        } else {
                            loadingView.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        // onError reads neither the call nor the exception, so passing nulls just
                        // runs the same fallback with this pageIndex.
                        onError(null, null, id);
                    }
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(MainFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(MainFragment.class.getSimpleName());
    }

    private void bindViews() {
        recyclerView = binding.commandRecyclerView;
        loadingView = binding.itemSkitLoading;
        titleView = binding.messageTitle;
        refreshLayout = binding.refreshLayout;
        messageTitle = binding.messageTitle;
    }

    /**
     * Cancels requests still in flight under this fragment's tag, then drops the view references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        loadingView = null;
        recommendList = null;
        adapter = null;
        layoutManager = null;
        refreshLayout = null;
        recyclerView = null;
        titleView = null;
        messageTitle = null;
    }

    private void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
    }

    /**
     * The title scrolls back to the top. The no-network layout opens the system settings screen.
     * The refresh container hides itself and starts another auto-refresh.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_title:
                recyclerView.scrollToPosition(0);//回到顶部
                break;
            case R.id.noNet_linear:
                startActivity(new Intent("android.settings.SETTINGS"));
                break;
            case R.id.refresh:
                binding.refreshContainer.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        if (isNetConnected) {//上拉加载更多
            // With totalPage 3 and page 2, page + 1 equals 3, so the list is marked finished. With
            // page 0, page moves to 1 and that page is loaded. Before any success, totalPage is 0,
            // neither test matches, and the next page is requested.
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
    public void onRefresh(RefreshLayout layout) {//下拉刷新
        // Offline, the pull just closes without a request, so the list shown stays as it was.
        if (isNetConnected) {
            page = 0;
            loadPage(page);
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
