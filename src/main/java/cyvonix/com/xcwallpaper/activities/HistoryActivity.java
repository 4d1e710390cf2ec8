/*
 * Displays the wallpaper browsing history as an image grid, and lets the user clear it or open one
 * image in the viewer. Rows come from the greenDAO HistoryBean table. When logged in they are
 * filtered by the saved user ID; in both cases they are capped at the newest 99 by descending Id
 * and deduplicated by image ID. The rows are copied into historyList, which the ImageGridAdapter
 * draws. onCreate loads once and onResume clears and reloads, so the grid refreshes whenever the
 * screen comes back. Empty-state display and deletion run as Handler messages; tapping an image
 * hands historyList to the viewer through a sticky EventBus post.
 */
package cyvonix.com.xcwallpaper.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.security.AccessController;
import java.util.ArrayList;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.ImageGridAdapter;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.callback.ImageClickListener;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.bean.HistoryBean;
import cyvonix.com.xcwallpaper.bean.HistoryBeanDao;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.bean.WallPaperCategoryAd;
import cyvonix.com.xcwallpaper.bean.goImage;
import cyvonix.com.xcwallpaper.databinding.ActivityHistoryBinding;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.widgets.LoadingView;
import cyvonix.com.xcwallpaper.widgets.SweetAlert.SweetAlertDialog;

/**
 * 父类：BaseActivity
 * 接口：View.OnClickListener, ImageClickListener
 * 说明：浏览记录类
 */

public class HistoryActivity extends BaseActivity implements View.OnClickListener, ImageClickListener {
    public TextView backButton;//返回按钮
    /**
     * Read from shared preferences in initState. It decides whether queries and deletes cover
     * every row or only rows whose ImageUser_id equals userId.
     */
    public boolean isLogin;//判断是否登录
    /**
     * Empty string when no user ID is saved in preferences.
     */
    public String userId;//用户ID
    public TextView rightButton;//清空历史按钮
    public RecyclerView recyclerView;
    public LoadingView loadingView;
    /**
     * Message codes handled by handler: MSG_EMPTY shows the empty state, MSG_LOAD reloads through
     * LoveDao, and MSG_DELETE clears the history.
     */
    private static final int MSG_EMPTY = 0;
    private static final int MSG_LOAD = 2;
    private static final int MSG_DELETE = 3;
    public LinearLayoutManager layoutManager;
    /**
     * Passed to the adapter in initState. The code changes it in place and then calls
     * notifyDataSetChanged, and every load appends to it, so reload paths clear it first.
     */
    private ArrayList<CategoryItmBean.ListBean> historyList;
    private ImageGridAdapter adapter;
    private ActivityHistoryBinding binding;
    private TextView titleView;
    /**
     * Set from the first history row in populateList, then given to the adapter and to the viewer
     * in onImageClick.
     */
    private String baseUrl;
    private ImageButton deleteButton;//清空历史按钮(带背景框)
    public TextView topButton;//置顶按钮
    private SweetAlertDialog deleteDialog, progressDialog;
    /**
     * Category of the first history row; forwarded to the viewer on image click.
     */
    private String categoryId;
    private List<HistoryBean> historyBeans;
    /**
     * Built on the main thread, so each message is handled there and may touch views directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Hides the loading skeleton, shows the container used for the empty state, and
                // tells the user there is no history yet.
                case MSG_EMPTY:
                    loadingView.setVisibility(View.GONE);
                    binding.refreshContainer.setVisibility(View.VISIBLE);
                    CommonUtils.showToast(HistoryActivity.this, "您还没有浏览图片!");
                    break;
                case MSG_LOAD:
                    // Reloads through LoveDao rather than the greenDAO queries used elsewhere. The
                    // result is deduplicated and appended, and an empty result reposts MSG_EMPTY.
                    historyBeans = removeDuplicates(LoveDao.queryHistoryAll());
                    loadingView.setVisibility(View.VISIBLE);
                    if (historyBeans.size() <= 0) {
                        handler.sendEmptyMessage(MSG_EMPTY);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        populateList(historyBeans);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case MSG_DELETE:
                    // Empties the grid first, then deletes the stored rows.
                    historyList.clear();
                    if (!isLogin) {
                        // Logged out: the whole history table is wiped, whatever the rows' user
                        // IDs.
                        ApplicationConfig.getDaoSession().getHistoryBeanDao().deleteAll();
                    } else {
                        // Logged in: every row is loaded and only rows belonging to userId are
                        // deleted, one at a time. TextUtils.equals also matches when both IDs are
                        // null.
                        List<HistoryBean> list = ApplicationConfig.getDaoSession().getHistoryBeanDao().loadAll();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (TextUtils.equals(userId, list.get(i).getImageUser_id())) {
                                    ApplicationConfig.getDaoSession().getHistoryBeanDao().delete(list.get(i));
                                }
                            }
                        }
                    }
                    // Queued after the deletes, so the empty-state toast appears once this case
                    // has finished.
                    handler.sendEmptyMessage(MSG_EMPTY);
                    adapter.notifyDataSetChanged();
                    // progressDialog is set by showProgress in the confirm click just before
                    // MSG_DELETE is sent, which is the only place it is sent.
                    progressDialog.dismiss();
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. findViews needs binding from bindLayout, and initViews creates
        // layoutManager and adapter in initState. setupRecycler and bindListeners use both, so
        // calling them earlier would hit null fields.
        bindLayout();
        findViews();
        initViews();
        setupRecycler();
        bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page span opened in onResume before the session pause is reported.
        MobclickAgent.onPageEnd(HistoryActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化事件监听
     */
    private void bindListeners() {
        rightButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        topButton.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        // Pauses Fresco image loading while a fling is settling and resumes it once scrolling
        // stops. While the user drags, the pipeline is left in whatever state it had.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (AccessController.getContext() != null) {
                                Fresco.getImagePipeline().resume();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (AccessController.getContext() != null) {
                                Fresco.getImagePipeline().pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        binding.categoryIcon.setOnClickListener(this);
    }

    /**
     * 界面标题栏
     */
    private void setupTitleBar() {
        titleView.setText(getResources().getString(R.string.history_title));
        // The title bar's right button shows a delete icon on white for the clear-history action.
        deleteButton.setImageResource(R.drawable.navigation_light_btn_delete_nor);
        deleteButton.setBackgroundColor(Color.WHITE);
        deleteButton.setVisibility(View.VISIBLE);
    }

    private void setupRecycler() {
        // layoutManager is a GridLayoutManager whose column count comes from an integer resource,
        // so the grid scrolls vertically in rows.
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        setupTitleBar();
        // initState must run before loadHistory, because loadHistory fills historyList and
        // notifies adapter, which are both created there.
        initSwipeBack();
        initState();
        loadHistory();
    }

    /**
     * 初始赋值
     */
    private void initState() {
        loadingView.showLoading();
        // Login flag and user ID are read from the same preferences file. Keys and the default
        // flag come from resources.
        isLogin = getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE).getBoolean(getResources().getString(R.string.history_isLogin), getResources().getBoolean(R.bool.history_isLogin_false));
        userId = getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE).getString(getResources().getString(R.string.history_user_id), "");
        historyList = new ArrayList<>();
        layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.history_recycler_span));
        adapter = new ImageGridAdapter(this, historyList, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs right after onCreate, whose loadHistory already filled historyList.
        // Clearing first keeps the reload below from showing every row twice.
        historyList.clear();
        adapter.notifyDataSetChanged();
        MobclickAgent.onPageStart(HistoryActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
        if (!isLogin) {
            // Logged out: newest 99 rows of all users, deduplicated, rebuild the grid cleared above.
            List<HistoryBean> list = ApplicationConfig.getDaoSession().getHistoryBeanDao().queryBuilder().limit(99).orderDesc(HistoryBeanDao.Properties.Id).list();
            if (list != null && list.size() > 0) {
                historyBeans = removeDuplicates(list);
                populateList(historyBeans);
            }
        } else {
            // The logged-in reload also resets the adapter's base URL and hides the empty-state
            // container and loading view. An empty query just leaves the grid empty, with no
            // toast.
            List<HistoryBean> list = ApplicationConfig.getDaoSession().getHistoryBeanDao().queryBuilder().where(HistoryBeanDao.Properties.ImageUser_id.eq(userId)).limit(99).orderDesc(HistoryBeanDao.Properties.Id).list();
            if (list != null && list.size() > 0) {
                List<HistoryBean> temp = removeDuplicates(list);
                populateList(temp);
                adapter.setBaseUrl(temp.get(0).getLoveBaseUrl());
                binding.refreshContainer.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 读取历史记录
     */
    private void loadHistory() {
        // Both branches take the newest 99 rows by descending Id; the logged-in branch adds a
        // filter on ImageUser_id. Any empty result posts MSG_EMPTY instead of filling the grid.
        if (!isLogin) {
            List<HistoryBean> list = ApplicationConfig.getDaoSession().getHistoryBeanDao().queryBuilder().limit(99).orderDesc(HistoryBeanDao.Properties.Id).list();
            if (list != null && list.size() > 0) {
                List<HistoryBean> temp = removeDuplicates(list);
                if (temp != null && temp.size() > 0) {
                    populateList(temp);
                    // baseUrl was just set by populateList from the first row, so it equals
                    // temp.get(0).getLoveBaseUrl(), which the other branch uses.
                    adapter.setBaseUrl(baseUrl);
                    binding.refreshContainer.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    handler.sendEmptyMessage(MSG_EMPTY);
                    adapter.notifyDataSetChanged();
                }
            } else {
                handler.sendEmptyMessage(MSG_EMPTY);
                adapter.notifyDataSetChanged();
            }
        } else {
            List<HistoryBean> list = ApplicationConfig.getDaoSession().getHistoryBeanDao().queryBuilder().where(HistoryBeanDao.Properties.ImageUser_id.eq(userId)).limit(99).orderDesc(HistoryBeanDao.Properties.Id).list();
            if (list != null && list.size() > 0) {
                List<HistoryBean> temp = removeDuplicates(list);
                if (temp != null && temp.size() > 0) {
                    populateList(temp);
                    adapter.setBaseUrl(temp.get(0).getLoveBaseUrl());
                    binding.refreshContainer.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    handler.sendEmptyMessage(MSG_EMPTY);
                    adapter.notifyDataSetChanged();
                }
            } else {
                handler.sendEmptyMessage(MSG_EMPTY);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 去除重复值
     *
     * @param list 存放记录的数组
     * @return 返回唯一列表
     */
    List<HistoryBean> removeDuplicates(List<HistoryBean> list) {
        // Keeps the first occurrence of each image ID and removes later ones in place. With rows
        // sorted newest first, the newest visit survives. Example with IDs a,b,a,c,b: i=0 removes
        // the second a, giving a,b,c,b; i=1 removes the last b, giving a,b,c; the loop then ends.
        for (int i = 0; i < list.size() - 1; i++) {
            // j runs from the end down, so a removal only shifts entries already checked.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getImageID().equals(list.get(i).getImageID())) {
                    list.remove(j);
                }
            }
        }
        // Returns the same list object it was given, now shortened.
        return list;
    }

    /**
     * 将历史记录关联到列表
     *
     * @param list 存放历史记录
     */
    private void populateList(List<HistoryBean> list) {
        // Appends one adapter item per history row, copying the image fields. Existing items in
        // historyList are kept.
        for (int i = 0; i < list.size(); i++) {
            CategoryItmBean.ListBean listBean = new CategoryItmBean.ListBean();
            listBean.setThumb(list.get(i).getImageThumb());
            listBean.setWp_path(list.get(i).getImageWp_path());
            listBean.setWp_id(list.get(i).getImageID());
            listBean.setUser_id(list.get(i).getImageUser_id());
            listBean.setTime(list.get(i).getImageTime());
            listBean.setBig(list.get(i).getImageBig());
            listBean.setLike_num(list.get(i).getImageLike_num());
            listBean.setDown_num(list.get(i).getImageDown_num());
            listBean.setBzdesc(list.get(i).getImageBzdesc());
            historyList.add(listBean);
            // Always taken from row 0, so each pass writes the same value. An empty list skips the
            // loop and leaves both fields as they were.
            baseUrl = list.get(0).getLoveBaseUrl();
            categoryId = list.get(0).getMcateId();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 界面控件获取
     */
    private void findViews() {
        // The recycler and loading view come from the binding; the title-bar widgets are looked up
        // by ID.
        recyclerView = binding.historyRecycler;
        titleView = findViewById(R.id.message_title);
        deleteButton = findViewById(R.id.card_button_right);
        rightButton = findViewById(R.id.tv_right);
        backButton = findViewById(R.id.tv_back);
        topButton = findViewById(R.id.tv_go_top);
        loadingView = binding.historySkit;
    }

    /**
     * 数据绑定
     */
    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
    }

    /**
     * @param v 点击事件触发
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back://点击返回按钮
                finish();
                break;
            case R.id.tv_right://点击清空历史按钮
                if (adapter != null) {
                    // With nothing to clear, the confirm dialog is skipped. The empty-state toast
                    // is shown through MSG_EMPTY after 10 ms.
                    if (historyList.size() <= 0) {
                        handler.sendEmptyMessageDelayed(MSG_EMPTY, 10);
                    } else {
                        deleteDialog = new SweetAlertDialog(this, 3)
                                .setTitleText(getResources().getString(R.string.history_dialog_delete_title_text))
                                .setContentText(getResources().getString(R.string.history_dialog_delete_content_text))
                                .setConfirmText(getResources().getString(R.string.history_dialog_delete_ok_text))
                                .setCancelText(getResources().getString(R.string.history_dialog_delete_cancel_text))
                                .setCancelClickListener(null)//取消按钮监听
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {//确定按钮监听
                                        // The progress box must exist before MSG_DELETE is
                                        // handled, because that case dismisses it.
                                        showProgress(getResources().getString(R.string.history_dialog_delete_text));
                                        handler.sendEmptyMessage(MSG_DELETE);
                                        deleteDialog.dismiss();
                                    }
                                });
                        deleteDialog.show();
                    }
                }
                break;
            case R.id.tv_go_top:
                // Jumps straight to the first item without a smooth scroll.
                recyclerView.scrollToPosition(0);
                break;
            case R.id.i_history_category:
                // A sticky post stays available to subscribers that register after this screen has
                // finished.
                goImage goImage = new goImage();
                goImage.setGoImage("go");
                EventBus.getDefault().postSticky(goImage);
                finish();
                break;
        }
    }

    /**
     * 显示加载框
     *
     * @param title 加载框显示的文字
     */
    private void showProgress(String title) {
        // Not cancelable, so the back key cannot close it; only the MSG_DELETE case dismisses it.
        progressDialog = new SweetAlertDialog(this, 5);
        progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.color_textBlue));
        progressDialog.setTitleText(title);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onImageClick(int position, String type, ArrayList<CategoryItmBean.ListBean> listBeens, ArrayList<WallPaperCategoryAd> categoryAds) {
        // The adapter's listBeens argument is ignored; the viewer gets this screen's own
        // historyList through a sticky EventBus post. Page is fixed at 0, and the total count is
        // sent as a string, e.g. "12" for twelve items.
        Intent intent = new Intent(this, WallPaperSeeItem.class);
        Bundle bundle = new Bundle();
        bundle.putInt(getResources().getString(R.string.history_position), position);
        bundle.putString(getResources().getString(R.string.history_baseUrl), baseUrl);
        bundle.putString(getResources().getString(R.string.history_category_id), categoryId);
        bundle.putInt(getResources().getString(R.string.history_page), 0);
        bundle.putString(getResources().getString(R.string.history_totalCount), historyList.size() + "");
        EventBus.getDefault().postSticky(historyList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 初始化界面滑动监听
     */
    private void initSwipeBack() {
        // Lets the user close the screen by swiping right from the left edge. A black scrim fades
        // from 0.8 to 0 alpha as the page slides.
        Slidr.attach(this, new SlidrConfig.Builder()
                .position(SlidrPosition.LEFT)
                .sensitivity(0.1f)
                .scrimColor(Color.BLACK)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0f)
                .edge(true)
                .edgeSize(0.3f)
                .primaryColor(getResources().getColor(R.color.background))
                .secondaryColor(getResources().getColor(R.color.background))
                .build());
    }

    /**
     * 界面销毁监听
     */
    @Override
    protected void onDestroy() {
        // Drops references to views, lists and the handler once the activity is destroyed.
        super.onDestroy();
        historyList = null;
        adapter = null;
        historyBeans = null;
        recyclerView = null;
        topButton = null;
        backButton = null;
        loadingView = null;
        layoutManager = null;
        titleView = null;
        userId = null;
        baseUrl = null;
        categoryId = null;
        deleteButton = null;
        deleteDialog = null;
        progressDialog = null;
        handler = null;
        rightButton = null;
    }
}
