/*
 * Shows one wallpaper category as a three-column grid with pull-to-refresh and load-more.
 * newInstance stores the category id in the arguments. loadPage posts it with the device id, a
 * digest token and a zero-based page number, then replaces the adapter's items for page 0 or
 * appends them for later pages. The field page is shared by onRefresh, onLoadMore, the retry
 * button and the error path. A tap opens the detail screen and hands over the tapped list as a
 * sticky EventBus event, and scroll positions posted back over EventBus move the grid.
 */
package cyvonix.com.xcwallpaper.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.activities.WallPaperSeeItem;
import cyvonix.com.xcwallpaper.adapter.CategoryAdapter2;
import cyvonix.com.xcwallpaper.api.ApiUrls;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.CategoryItemData;
import cyvonix.com.xcwallpaper.bean.CategoryItemDataDao;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.bean.ImageDetailScrollPositionBean;
import cyvonix.com.xcwallpaper.bean.WallPaperCategoryAd;
import cyvonix.com.xcwallpaper.databinding.FragmentCategoryItemBinding;
import cyvonix.com.xcwallpaper.callback.ImageClickListener;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;

public class CategoryItemFragment extends Fragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, ImageClickListener {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ArrayList<CategoryItmBean.ListBean> items;
    private CategoryAdapter2 adapter;
    /**
     * Zero-based index of the last page requested. onRefresh sets it to 0, onLoadMore raises it by
     * one and a failed request lowers it by one.
     */
    private int page = 0;
    private String categoryId;
    private String deviceId;
    private String baseUrl;
    /**
     * Server total kept as the String it arrives as, forwarded to the detail screen as
     * "totalCount".
     */
    private String total;
    private FragmentCategoryItemBinding binding;
    private int totalPage;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view exists.
        EventBus.getDefault().register(this);
        // getArguments() must be non-null, which holds when the fragment is built through
        // newInstance. An empty id leaves categoryId null.
        if (!TextUtils.isEmpty(getArguments().getString("categoryId"))) {
            categoryId = getArguments().getString("categoryId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static CategoryItemFragment newInstance(String categoryId) {

        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        CategoryItemFragment fragment = new CategoryItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_item, container, false);

        // The order matters. bindViews fills recyclerView and refreshLayout, initData creates the
        // adapter and layout manager, setupList uses both, and bindListeners attaches this
        // fragment to the adapter and refresh layout that now exist.
        bindViews();
        initData();
        setupList();
        bindListeners();

        return binding.getRoot();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        binding.refreshCategoryActivity.setOnClickListener(this);
    }

    private void setupList() {
        // The first page is requested here. autoRefresh below then fires onRefresh, which, with a
        // network connection, resets page to 0 and requests page 0 again.
        loadPage(page);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    /**
     * The parameter shadows the field. The callback uses this captured value to choose between
     * replacing and appending, since the field can change before the response arrives.
     */
    private void loadPage(final int page) {
        try {
            // If EncryptUtils.digest throws NoSuchAlgorithmException, no request is sent and the
            // catch below only logs, so the loading view and spinners stay as they were.
            OkHttpUtils.post().url(ApiUrls.wallpaperIndexUrl).tag(this)
                    .addParams("client", "2")
                    .addParams("h", deviceId)
                    .addParams("token", EncryptUtils.digest(deviceId + "YOUR_TOKEN_SALT"))
                    .addParams("type", "7")
                    .addParams("cate_id", categoryId)
                    .addParams("page", "" + page)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Ends both spinners and shows retry, then lowers page by one. For example, a
                    // load-more that failed on page 3 leaves page at 2, so the next onLoadMore
                    // asks for 3 again. A failed page 0 stays at 0.
                    binding.loadView.setVisibility(View.GONE);
                    binding.refreshCategoryActivity.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // the page that failed is asked for again next time
                    CategoryItemFragment.this.page = Math.max(page - 1, 0);
                }

                @Override
                public void onResponse(String response, int id) {
                    // A response that Gson parses to null is ignored. A code other than 1 ends the
                    // spinners and shows the retry button.
                    CategoryItmBean categoryItmBean = new Gson().fromJson(response, CategoryItmBean.class);
                    if (categoryItmBean != null) {
                        if (categoryItmBean.getCode() == 1) {
                            // The prefix goes both to the adapter and to baseUrl, which
                            // onImageClick passes on to the detail screen.
                            adapter.setImageUrlPrefix(categoryItmBean.getBaseurl());
                            baseUrl = categoryItmBean.getBaseurl();
                            total = categoryItmBean.getTotal();
                            totalPage = categoryItmBean.getTotalPage();
                            // A successful response without a list ends both spinners and shows
                            // the retry button.
                            if (categoryItmBean.getList() == null) {
                                binding.refreshCategoryActivity.setVisibility(View.VISIBLE);
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            } else {
                                binding.loadView.setVisibility(View.GONE);
                                if (page == 0) {
                                    //首次加载 填充数据
                                    adapter.replaceItems(categoryItmBean.getList());
                                    refreshLayout.finishRefresh();
                                } else {
                                    adapter.addItems(categoryItmBean.getList());
                                    refreshLayout.finishLoadMore();
                                }
                                // Clears any no-more-data state set earlier by onLoadMore, so
                                // pulling up requests the next page again.
                                refreshLayout.setNoMoreData(false);
                                adapter.notifyDataSetChanged();
                                adapter.notifyDataChanged();
                            }


                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            binding.refreshCategoryActivity.setVisibility(View.VISIBLE);
                            binding.loadView.setVisibility(View.GONE);
                        }

                    }
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void loadCachedItems() {
        // Rebuilds items from cached rows ordered by id, keeping only rows whose cate_id equals
        // this fragment's categoryId.
        List<CategoryItemData> list = ApplicationConfig.getDaoSession().getCategoryItemDataDao().queryBuilder().orderAsc(CategoryItemDataDao.Properties.Id).list();
        if (list.size() > 0) {
            items.clear();
            List<CategoryItmBean.ListBean> listBeens = new ArrayList<>();
            listBeens.clear();
            for (int i = 0; i < list.size(); i++) {
                CategoryItmBean.ListBean bean = new CategoryItmBean.ListBean();

                if (TextUtils.equals(list.get(i).getCate_id(), categoryId)) {
                    //加载当前种类的缓存
                    bean.setThumb(list.get(i).getThumb());
                    bean.setBig(list.get(i).getBig());
                    bean.setWp_path(list.get(i).getWp_path());
                    bean.setWp_id(list.get(i).getWp_id());
                    bean.setUser_id(list.get(i).getUser_id());
                    bean.setDown_num(list.get(i).getDown_num());
                    bean.setLike_num(list.get(i).getLike_num());
                    bean.setTime(list.get(i).getTime());
                    listBeens.add(bean);
                }
            }
            if (listBeens.size() > 0) {
                //判断本地是否有相同imageurl
                for (int i = 0; i < listBeens.size() - 1; i++) {
                    // Drops later entries whose big image address repeats an earlier one. z walks
                    // down from the end, so a removal never shifts an index still to be checked.
                    // For [a, b, a, a] with i = 0, z = 3 and then z = 2 are removed, leaving [a,
                    // b].
                    for (int z = listBeens.size() - 1; z > i; z--) {
                        if (TextUtils.equals(listBeens.get(z).getBig(), listBeens.get(i).getBig())) {
                            listBeens.remove(z);
                        }
                    }
                }
            } else {
                // No cached row matches this category, so the server is asked. The prefix and
                // total below still come from the first cached row, whatever its category.
                loadPage(page);
            }
            adapter.setImageUrlPrefix(list.get(0).getBaseUrl());
            baseUrl = list.get(0).getBaseUrl();
            total = list.get(0).getTotalSize();
            items.addAll(listBeens);
            adapter.notifyDataSetChanged();
        } else {
            loadPage(page);
        }
    }


    private void initData() {
        layoutManager = new GridLayoutManager(getContext(), 3);
        items = new ArrayList<>();
        // Read once here and sent as "h" and inside the token on every page request.
        deviceId = CommonUtils.getDeviceId(getActivity());
        adapter = new CategoryAdapter2(getContext(), getActivity());
        binding.loadView.setVisibility(View.VISIBLE);
        binding.loadView.showLoading();

    }

    private void bindViews() {
        recyclerView = binding.categoryItemRecyclerView;
        refreshLayout = binding.recyclerViewLayout;
    }

    @Override
    public void onImageClick(int position, String thumbUrl, ArrayList<CategoryItmBean.ListBean> listBeens, ArrayList<WallPaperCategoryAd> categoryAds) {
        Intent intent = new Intent(getContext(), WallPaperSeeItem.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("baseUrl", baseUrl);
        bundle.putString("category_id", categoryId);
        bundle.putInt("page", page);
        bundle.putString("totalCount", total + "");
        // Posted as sticky before the activity starts: EventBus keeps a sticky event and delivers
        // it to a subscriber that registers later.
        EventBus.getDefault().postSticky(listBeens);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 接受eventbus消息 ImageDetailScrollPositionBean
     */
    @Subscribe
    public void receiveImageDetailScrollPoisition(ImageDetailScrollPositionBean bean) {
        if (bean == null) {
            return;
        }
        // recyclerView is null until onCreateView has run, while this subscriber is registered
        // from onCreate.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(bean.getPos());
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        //加载更多
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            //没有网络不使用加载更多
            refreshLayout.finishLoadMore();
            // Without a network the list is marked complete. A later successful response clears
            // the flag through setNoMoreData(false).
            refreshLayout.setNoMoreData(true);
        } else {
            // Pages are zero-based. With totalPage = 3 the last page is 2, and 2 + 1 == 3 stops
            // here. totalPage == 1 stops a one-page category at once. Before any response
            // totalPage is 0, neither test matches, and page is raised.
            if (totalPage == page + 1 || totalPage == 1) {
                //说明已经是最后一页了
                refreshLayout.finishLoadMore();
                //已加载全部
                refreshLayout.setNoMoreData(true);
            } else {
                //定义加载更多的key为page+1
                page++;
                loadPage(page);
            }
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        binding.refreshCategoryActivity.setVisibility(View.GONE);
        //下拉刷新
        if (CommonUtils.isNetworkAvailable(getContext())) {
            // Resetting to 0 makes the response replace the grid instead of appending to it.
            page = 0;
            loadPage(page);
        } else {
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_category_activity:
                binding.refreshCategoryActivity.setVisibility(View.GONE);
                // Retries whatever page the field holds, which after a failure is the lowered
                // value set in onError.
                loadPage(page);
                break;
        }

    }


}
