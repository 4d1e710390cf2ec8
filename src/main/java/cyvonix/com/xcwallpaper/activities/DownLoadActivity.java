/*
 * Lists the images saved in the app's download folder on external storage as a grid. From there
 * the user can delete them all, jump to the top, go back, or request the category screen through a
 * sticky EventBus event. onCreate binds the layout and finds views, then initData builds the
 * lists, layout manager and adapter and reads the folder. initView and initListeners use those
 * objects, so that order is required. A Handler processes two messages: one toggles the empty view
 * and hides the loading view, the other deletes the files, clears both lists and resets the
 * adapter.
 */
package cyvonix.com.xcwallpaper.activities;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.ImageListAdapter;
import cyvonix.com.xcwallpaper.bean.HistoryDownRecodeScrollBean;
import cyvonix.com.xcwallpaper.bean.goImage;
import cyvonix.com.xcwallpaper.databinding.ActivityDownLoadBinding;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.FileListReader;
import cyvonix.com.xcwallpaper.widgets.LoadingView;
import cyvonix.com.xcwallpaper.widgets.SweetAlert.SweetAlertDialog;

public class DownLoadActivity extends BaseActivity implements View.OnClickListener{

    public LoadingView loadingView;
    public RecyclerView recyclerView;
    public ImageView backImage;

    private ActivityDownLoadBinding binding;         //Binding

    private TextView rightText;                      //垃圾桶
    private TextView topText;                        //回到顶部
    private TextView titleText;                      //标题
    private TextView backText;                       //返回
    private ImageButton deleteButton;
    /**
     * Paths of the saved images, filled together with pictureUrls, which receives the same
     * strings; the handler checks this list's size to decide the empty state.
     */
    private ArrayList<String> picturePaths;
    private ArrayList<String> pictureUrls;
    private ImageListAdapter adapter;

    public static final int MSG_UPDATE_EMPTY = 0;
    public static final int MSG_DELETE_ALL = 1;

    private FileListReader fileReader;
    private SweetAlertDialog deleteDialog;
    private SweetAlertDialog loadingDialog;
    private GridLayoutManager gridLayoutManager;

    private SmartRefreshLayout refreshLayout;

    /**
     * The callback-only Handler constructor binds to the looper of the thread that creates the
     * activity, so both cases run on that thread and may touch views directly.
     */
    private Handler handler = new Handler(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
                case MSG_UPDATE_EMPTY:
                    // An empty list makes refreshDownActivity visible and a non-empty one hides
                    // it; after a delete-all the size is 0, so it is shown.
                    if(picturePaths.size() <= 0){
                        binding.refreshDownActivity.setVisibility(View.VISIBLE);
                    }else{
                        binding.refreshDownActivity.setVisibility(View.GONE);
                    }
                    loadingView.setVisibility(View.GONE);
                    break;
                case MSG_DELETE_ALL:
                    // This is the same folder loadData reads from: the external storage root, then
                    // the two path segments taken from string resources.
                    File sdcardDir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.downLoad_list)
                            + File.separator + getResources().getString(R.string.downLoad_list_text));
                    deleteFiles(sdcardDir);
                    CommonUtils.showMessageBox(DownLoadActivity.this , getResources().getString(R.string.downLoad_all_picture_delete_text));
                    picturePaths.clear();
                    pictureUrls.clear();
                    // The cleared lists are passed to the adapter so the grid empties before the
                    // queued MSG_UPDATE_EMPTY re-checks the empty state.
                    adapter.reset(picturePaths,pictureUrls);
                    handler.sendEmptyMessage(MSG_UPDATE_EMPTY);
                    // loadingDialog is created by showLoadingDialog in the confirm callback before
                    // this message is sent, so it is set by the time this case runs.
                    loadingDialog.dismiss();
                    break;
            }
            return true;
        }
    });


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(DownLoadActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        findViews();
        initData();
        initView();
        initListeners();
    }

    private void initView() {
        // gridLayoutManager and adapter are created in loadData, which onCreate reaches through
        // initData first; running initView earlier would hit null fields.
        loadingView.showLoading();
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Pull-to-refresh and load-more are both switched off, so the layout only hosts the grid.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        adapter.setCategory(getResources().getString(R.string.downLoad_type));
    }

    private void initListeners() {
        backText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        topText.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while a fling settles and resumed once scrolling stops,
                // while dragging leaves it unchanged. Any exception is printed and ignored, so
                // scrolling goes on.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if(AccessController.getContext() != null){
                                Fresco.getImagePipeline().resume();
                            }
                        }catch (Exception e){e.printStackTrace();}
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if(AccessController.getContext() != null){
                                Fresco.getImagePipeline().pause();
                            }
                        }catch (Exception e){e.printStackTrace();}
                        break;
                }
            }
        });
        binding.categoryIcon.setOnClickListener(this);
    }

    private void initData() {
        initTitleBar();
        initSlidr();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(DownLoadActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    private void loadData() {
        picturePaths = new ArrayList<>();
        pictureUrls = new ArrayList<>();
        fileReader = new FileListReader();

        // The number of grid columns comes from an integer resource.
        gridLayoutManager = new GridLayoutManager(this,getResources().getInteger(R.integer.history_recycler_span));
        adapter = new ImageListAdapter(this , this);

        //初始化ui
        loadingView.setVisibility(View.VISIBLE);
        // The loading view is shown and the empty view hidden before the folder is read; the
        // MSG_UPDATE_EMPTY sent at the end sets both again.
        binding.refreshDownActivity.setVisibility(View.GONE);
        picturePaths.clear();
        pictureUrls.clear();
        adapter.notifyDataSetChanged();

        // The reader gets the download folder path and the downLoad_list_style string, which
        // deleteFiles also matches as a path suffix.
        List<String> filePaths = fileReader.getFileList(Environment.getExternalStorageDirectory() + File.separator
                + getResources().getString(R.string.downLoad_list)
                + File.separator
                + getResources().getString(R.string.downLoad_list_text), getResources().getString(R.string.downLoad_list_style));
        for(int i = 0 ; i < filePaths.size() ;i++ ){
            // Each path goes through Uri.parse and back to a string, and the same value enters
            // both lists, so they keep equal size and order.
            String path= String.valueOf(Uri.parse(filePaths.get(i)));
            picturePaths.add(path);
            pictureUrls.add(path);
        }
        // The adapter only gets data when files were found; otherwise it keeps the cleared state
        // set above.
        if(picturePaths != null && picturePaths.size() > 0 && pictureUrls != null && pictureUrls.size() > 0){
            adapter.setData(picturePaths,pictureUrls);
        }
        // The empty check is queued rather than run inline, so it takes effect after the current
        // handler pass.
        handler.sendEmptyMessage(MSG_UPDATE_EMPTY);
    }

    /* 初始化标题栏 */
    private void initTitleBar() {
        // This registration pairs with the unregister in onDestroy; initTitleBar runs once per
        // onCreate, giving one registration per instance.
        EventBus.getDefault().register(this);
        titleText.setText(getResources().getString(R.string.downLoad_recode_text));
        deleteButton.setImageResource(R.drawable.navigation_light_btn_delete_nor);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setBackgroundColor(Color.WHITE);
    }

    /* 绑定View */
    private void findViews() {
        //层1
        titleText = findViewById(R.id.message_title);
        backText = findViewById(R.id.tv_back);
        rightText = findViewById(R.id.tv_right);
        topText = findViewById(R.id.tv_go_top);
        deleteButton = findViewById(R.id.card_button_right);
        backImage = findViewById(R.id.back);

        //binding
        loadingView = binding.downSkit;
        recyclerView = binding.recyclerDown;
        refreshLayout = binding.downLoadRefreshLayout;
    }

    /* 初始化Binding */
    private void initBinding(){
        binding = DataBindingUtil.setContentView(this, R.layout.activity_down_load);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            //返回顶部
            case R.id.tv_go_top:
                recyclerView.scrollToPosition(0);
                break;
            //返回前一页
            case R.id.tv_back:
                finish();
                break;
            //去分类页
            case R.id.i_down_category:
                goImage iDownCategory = new goImage();
                iDownCategory.setGoImage("go");
                // Because the event is sticky, it stays with EventBus after this activity
                // finishes, and a subscriber that registers later still receives the "go" request.
                EventBus.getDefault().postSticky(iDownCategory);
                finish();
                break;
            case R.id.tv_right:
                // With nothing to delete, the empty view is refreshed and a hint is shown instead
                // of the confirm dialog.
                if(picturePaths.size() <= 0){
                    handler.sendEmptyMessage(MSG_UPDATE_EMPTY);
                    CommonUtils.showMessageBox(this, getResources().getString(R.string.downLoad_go_text));
                    break;
                }
                if(picturePaths.size()>0){
                    deleteDialog = new SweetAlertDialog(this, 3)
                            .setTitleText(getResources().getString(R.string.downLoad_dialog_delete_title_text))
                            .setContentText(getResources().getString(R.string.downLoad_dialog_delete_content_text))
                            .setConfirmText(getResources().getString(R.string.downLoad_dialog_delete_ok_text))
                            .setCancelText(getResources().getString(R.string.downLoad_dialog_delete_cancel_text))
                            .setCancelClickListener(null)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Confirming first shows the loading dialog, then queues the
                                    // delete for a later handler pass, then closes the confirm
                                    // dialog.
                                    showLoadingDialog(getResources().getString(R.string.downLoad_dialog_delete_text));
                                    handler.sendEmptyMessage(MSG_DELETE_ALL);
                                    deleteDialog.dismiss();
                                }
                            });
                    deleteDialog.show();
                    break;
                }
                CommonUtils.showMessageBox(this, getResources().getString(R.string.downLoad_go_text));
                break;
        }
    }

    /* 展示加载的Dialog */
    private void showLoadingDialog(String title){
        loadingDialog = new SweetAlertDialog(this , 5);
        loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.color_textBlue));
        loadingDialog.setTitleText(title);
        // The dialog cannot be cancelled, so it stays up until the MSG_DELETE_ALL case dismisses
        // it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Walks the folder recursively and deletes entries whose absolute path ends with the
     * downLoad_list_style string, leaving other entries in place. For a plain file, listFiles
     * returns null, so the recursive call on it returns at once. A subdirectory is walked before
     * its own delete is tried, so its matching contents go first; File.delete does not remove a
     * directory that still has entries. Exceptions thrown while deleting are swallowed.
     */
    public void deleteFiles(File file){
        File[] allFiles = file.listFiles();
        if(allFiles != null){
            for(File f : allFiles){
                if(f.isDirectory()){
                    deleteFiles(f);
                    try{
                        if(f.getAbsolutePath().endsWith(getResources().getString(R.string.downLoad_list_style))){
                            f.delete();
                        }
                    }catch (Exception e){

                    }

                }else{
                    if(f.exists()){
                        deleteFiles(f);
                        try{
                            if(f.getAbsolutePath().endsWith(getResources().getString(R.string.downLoad_list_style))){
                                f.delete();
                            }
                        }catch (Exception e){

                        }
                    }
                }
            }
        }
    }


    /* 设置侧滑关闭 */
    private void initSlidr(){
        // Unlike the about screen, edge(true) makes the swipe start only at the left edge, within
        // the region set by edgeSize 0.3.
        Slidr.attach(this, new SlidrConfig.Builder().position(SlidrPosition.LEFT).sensitivity(1f).scrimColor(Color.BLACK).scrimStartAlpha(0.8f).scrimEndAlpha(0.0f)
                .edge(true).edgeSize(0.3f).primaryColor(getResources().getColor(R.color.background)).secondaryColor(getResources().getColor(R.color.background)).build());
    }

    /**
     * Scrolls the grid to the position carried by the event, and does nothing when the event or
     * the grid is null.
     */
    @Subscribe
    public void receiveImageDetailScrollPoisition(HistoryDownRecodeScrollBean bean){
        if(bean != null && recyclerView != null){
            recyclerView.scrollToPosition(bean.getPos());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initTitleBar, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

}
