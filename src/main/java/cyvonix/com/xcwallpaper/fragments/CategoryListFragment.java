/*
 * Builds the category tabs: a ViewPager with one CategoryItemFragment per category and a
 * MagicIndicator title strip bound to it. At creation it asks the server when the categories last
 * changed and compares that with the time saved in SharedPreferences. A newer or missing saved
 * time fetches the list from the server; otherwise the list is read from the local database. Both
 * paths fill titles and fragments at matching indexes, then attach the navigator and refresh the
 * pager. A fresh list replaces the database table and saves the new time, and failures reset the
 * saved time to 0.
 */
package cyvonix.com.xcwallpaper.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.FragmentPagerListAdapter;
import cyvonix.com.xcwallpaper.api.ApiUrls;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.CategoryBean;
import cyvonix.com.xcwallpaper.bean.XcCategory;
import cyvonix.com.xcwallpaper.databinding.FragmentCategoryListBinding;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;

public class CategoryListFragment extends Fragment {
    private MagicIndicator magicIndicator;
    /**
     * Tab titles, index-aligned with fragments. The navigator adapter takes its count from here.
     */
    private List<String> titles;
    private ViewPager viewPager;
    private String deviceId;
    private FragmentPagerListAdapter pagerAdapter;
    /**
     * Handed to the pager adapter. Pages are added to it and then announced with
     * notifyDataSetChanged.
     */
    private List<Fragment> fragments;
    private FragmentCategoryListBinding binding;
    private SharedPreferences prefs;

    /**
     * Takes no arguments; the empty Bundle just makes getArguments() non-null.
     */
    public static CategoryListFragment newInstance() {
        Bundle args = new Bundle();
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // bindViews runs first so that viewPager and magicIndicator are set before setupViewPager
        // and the network callbacks use them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_list, container, false);
        bindViews();
        initData();
        setupViewPager();
        setupListeners();
        return binding.getRoot();
    }

    private void setupListeners() {

    }

    private void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
    }

    private void initData() {
        // Holds the key "category_time", the server update time of the cached category table. 0
        // means no time is known.
        prefs = getContext().getSharedPreferences("xc_category_timestamp", Context.MODE_PRIVATE);
        titles = new ArrayList<>();
        deviceId = CommonUtils.getDeviceId(getActivity());
        fragments = new ArrayList<>();
        pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);
        binding.loadingView.showLoading();
        // The callbacks of this request use navigator, which is created just below. They arrive
        // asynchronously, after this method has returned.
        fetchCategoryTimestamp();
        navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.65f);

    }

    private CommonNavigator navigator;

    /**
     * Installs a new navigator adapter over the given titles and binds the indicator to the pager.
     * Each path that builds tabs calls it after filling titles and fragments.
     */
    private void setupNavigator(CommonNavigator commonNavigator, final List<String> list) {
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count reads the field titles while the title views read the list argument.
                // Both are the same list at every call site here.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager. ViewPagerHelper.bind below also
                        // moves the indicator when the user swipes.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than the title's
                // width. All sizes are given in dp and converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.BLACK);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Posts type 12 with option 1 to learn when the category list last changed on the server.
     */
    private void fetchCategoryTimestamp() {
        try {
            OkHttpUtils.post().url(ApiUrls.wallpaperIndexUrl).tag(this)
                    .addParams("client", "2")
                    .addParams("h", deviceId)
                    .addParams("option", "1")
                    .addParams("token", EncryptUtils.digest(deviceId + "YOUR_TOKEN_SALT"))
                    .addParams("type", "12").build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Storing 0 forces a full fetch on the next check. Meanwhile the
                            // cached table is shown, and an empty table triggers fetchCategories.
                            prefs.edit().putInt("category_time", 0).apply();
                            binding.loadingView.setVisibility(View.GONE);
                            loadCategoriesFromDb();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // optString turns a numeric code 1 into "1", so either JSON form
                                // passes.
                                if (object.optString("code").equals("1")) {
                                    String timestemp = object.optString("updatatime");

                                    // For example, with 100 saved, a server time of 120 refetches,
                                    // while 100 or less reuses the database. Nothing saved reads
                                    // as 0 and always fetches.
                                    int oldTimestemp = prefs.getInt("category_time", 0);
                                    if (oldTimestemp > 0) {
                                        if (Integer.parseInt(timestemp) > oldTimestemp) {
                                            //temp大于本地保存的就重新获取cate
                                            fetchCategories();
                                        } else {
                                            loadCategoriesFromDb();
                                        }
                                    } else {
                                        //首次获取 需要获取cate
                                        fetchCategories();
                                    }
                                } else {
                                    //服务器返回有误 取本地，没有本地就重新获取
                                    loadCategoriesFromDb();
                                }
                            } catch (JSONException e) {
                                // A malformed body only logs; the loading view stays up and no
                                // tabs are built.
                                e.printStackTrace();
                            }


                        }
                    });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void loadCategoriesFromDb() {
        // Each cached row becomes one title and one CategoryItemFragment for its id, added at the
        // same index.
        List<CategoryBean> categoryBeens = ApplicationConfig.getDaoSession().getCategoryBeanDao().loadAll();
        if (categoryBeens.size() > 0) {
            binding.loadingView.setVisibility(View.GONE);
            titles.clear();
            for (int i = 0; i < categoryBeens.size(); i++) {
                titles.add(categoryBeens.get(i).getCategoryName());
                fragments.add(CategoryItemFragment.newInstance(categoryBeens.get(i).getCategoryId()));
            }
            setupNavigator(navigator, titles);
            pagerAdapter.notifyDataSetChanged();
        } else {
            // An empty table falls back to the server, even when the time check pointed to the
            // cache.
            fetchCategories();
        }
    }

    private void fetchCategories() {
        // Reads the device id again into a local variable that shadows the field.
        final String deviceId = CommonUtils.getDeviceId(getActivity());
        try {
            OkHttpUtils.post().url(ApiUrls.wallpaperIndexUrl).tag(this)
                    .addParams("client", "2")
                    .addParams("h", deviceId)
                    .addParams("token", EncryptUtils.digest(deviceId + "YOUR_TOKEN_SALT"))
                    .addParams("type", "6").build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Unlike the timestamp error path, nothing falls back to the database
                            // here, so the screen is left without tabs.
                            prefs.edit().putInt("category_time", 0).apply();
                            binding.loadingView.setVisibility(View.GONE);

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            XcCategory xcCategory = new Gson().fromJson(response, XcCategory.class);
                            if (xcCategory.getCode() == 1) {
                                binding.loadingView.setVisibility(View.GONE);
                                //有服务器返回
                                //先清空表
                                ApplicationConfig.getDaoSession().getCategoryBeanDao().deleteAll();
                                // The table was emptied just above, so categories removed on the
                                // server do not linger. Each new row is then written with
                                // insertOrReplace.
                                for (int i = 0; i < xcCategory.getCatelist().size(); i++) {
                                    CategoryBean categoryBean = new CategoryBean();
                                    categoryBean.setCategoryName(xcCategory.getCatelist().get(i).getName());
                                    categoryBean.setCategoryId(xcCategory.getCatelist().get(i).getCate_id());
                                    ApplicationConfig.getDaoSession().getCategoryBeanDao().insertOrReplace(categoryBean);

                                }

                                // The update time is saved only after every row has been written,
                                // so a saved time follows a filled table.
                                prefs.edit().putInt("category_time", xcCategory.getUpdatatime()).apply();
                                for (int i = 0; i < xcCategory.getCatelist().size(); i++) {
                                    titles.add(xcCategory.getCatelist().get(i).getName());
                                    fragments.add(CategoryItemFragment.newInstance(xcCategory.getCatelist().get(i).getCate_id()));
                                }
                                setupNavigator(navigator, titles);
                                pagerAdapter.notifyDataSetChanged();
                            } else {
                                // A code other than 1 clears the saved time, so the next check
                                // fetches again; no tabs are built.
                                prefs.edit().putInt("category_time", 0).apply();
                                binding.loadingView.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    private void bindViews() {
        magicIndicator = binding.categoryTab;
        viewPager = binding.viewPager;
    }
}
