/*
 * Lets a user take or pick a photo, crop it to a fixed portrait ratio, choose a category, add a
 * description and upload it to the wallpaper server as a multipart POST. On creation the activity
 * binds its layout, sizes the preview card and category list, then asks the server for a category
 * update stamp. handleUpdateTime compares that stamp with the one kept in SharedPreferences and
 * either refetches the category list, saving it to a local DAO table, or reloads that table.
 * Photos go from the camera or gallery through UCrop into onActivityResult, which copies the crop
 * into a public folder and previews it. Upload starts only after category, description, network
 * and a confirm dialog all pass.
 */
package cyvonix.com.xcwallpaper.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.CategoryAdapter;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.LoginSuccessBean;
import cyvonix.com.xcwallpaper.bean.UpLoadCategory;
import cyvonix.com.xcwallpaper.bean.UpLoadDataBeana;
import cyvonix.com.xcwallpaper.bean.XcCategory;
import cyvonix.com.xcwallpaper.databinding.ActivityUpLoadBinding;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;
import cyvonix.com.xcwallpaper.widgets.SweetAlert.SweetAlertDialog;

public class UpLoadActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Name of the single crop output file in the cache directory; both crop paths write to it, so
     * each new crop overwrites the previous one.
     */
    private static final String CROP_FILE_NAME = "CropImage.jpg";
    //拍照
    private static final int REQUEST_CAMERA = 1;
    //最大裁剪尺寸
    private static final int CROP_MAX_WIDTH = 1085;
    /**
     * 1929 / 1085 is about 1.778, so these caps keep the same portrait shape as CROP_ASPECT_RATIO.
     */
    private static final int CROP_MAX_HEIGHT = 1929;
    //比例
    private static final float CROP_ASPECT_RATIO = 1.7777778f;
    //上传壁纸信息
    private static final int MSG_UPLOAD = 0x3;
    private static final int CROSS_FADE_DURATION=500;
    /**
     * The server reports success as the string "1" in its "code" field; "0" is also passed to
     * handleUpdateTime as a numeric stamp that never counts as newer.
     */
    private static final String CODE_FAIL = "0";
    private static final String CODE_SUCCESS = "1";
    private static final String NO_SD_CARD_MSG = "内存卡不存在";
    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_PICK = 2;
    /**
     * Static so the camera output location set in openCamera can still be read when
     * onActivityResult crops it.
     */
    protected static Uri photoUri;
    /**
     * Cropped images are copied here so they outlive the cache file; the folder is created on
     * demand in onActivityResult.
     */
    private static final String SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "小丑壁纸" + File.separator + "上传壁纸";
    /**
     * Collects the saved path of each successful upload; only ever added to in this class and set
     * to null in onDestroy.
     */
    private Collection uploadedPaths;
    private Dialog chooseDialog;
    /**
     * Absolute path of the latest copied crop, used for the media-scan broadcast after a
     * successful upload.
     */
    private String savedPath;
    public TextView messageTitle;
    public TextView rightText;
    public ListView categoryList;
    public ImageView photoImage;
    public SharedPreferences loginPrefs;
    public SharedPreferences wallpaperPrefs;
    public EditText descriptionEdit;
    /**
     * Set only by showPreview once the copied crop exists; the upload button refuses to continue
     * while it is null.
     */
    public File selectedFile;
    public TextView cancelView;
    public TextView galleryView;
    public TextView cameraView;
    private ActivityUpLoadBinding binding;
    private TextView backView;
    private CategoryAdapter categoryAdapter;
    private List<XcCategory.CatelistBean> categories;
    /**
     * Both stay null until a row in the category list is tapped; they become the cate_id and label
     * upload fields.
     */
    private String categoryId,categoryName;
    private SweetAlertDialog uploadDialog;
    private SweetAlertDialog progressDialog;
    /**
     * Name of the file as sent in the multipart part; set by confirmUpload from selectedFile's
     * path.
     */
    private String fileName;
    /**
     * Digest of the device id and a salt, computed once in initViews and sent with the category
     * and upload requests.
     */
    private String token;
    private String deviceId;
    /**
     * Created in a field initializer, so it is bound to the thread that constructs the activity,
     * the main thread; sending it a message lets the confirm-click handler return before
     * postUpload builds the request.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD:
                    // Reads the fields at delivery time, so the description, category and file are
                    // whatever they are when the message is handled.
                    postUpload(selectedFile,fileName,deviceId,token);
                    break;
            }
            return true;
        }
    });
    /**
     * Order matters: findViews reads the binding that bindLayout creates, setupCategoryList needs
     * the adapter built in initViews, and checkCategoryUpdate uses the device id set there too.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout();
        findViews();
        initViews();
        setupCategoryList();
        setListeners();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is started here and ended in onPause so each visit is counted once per
        // resume-pause pair.
        MobclickAgent.onPageStart(UpLoadActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UpLoadActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }
    /**
     * Builds a new non-cancelable progress dialog each time; the upload callbacks dismiss it on
     * every outcome, so the user cannot close it while a request is running.
     */
    private void showProgress(String title) {
        progressDialog = new SweetAlertDialog(this, 5);
        progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.color_textBlue));
        progressDialog.setTitleText(title);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    private void setListeners() {
        photoImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
        backView.setOnClickListener(this);
        // Selection is shown only by recoloring rows: the visible rows are first reset to blue
        // cards with white text, then the tapped row gets a red card with blue text.
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getChildCount covers only the rows currently laid out on screen, not every item
                // in the adapter.
                for (int i = 0;i<categoryList.getChildCount();i++){
                    CardView mCardView = categoryList.getChildAt(i).findViewById(R.id.tip_item_card_view);
                    mCardView.setCardBackgroundColor(getResources().getColor(R.color.color_textBlue));
                    TextView mTip_f_text = categoryList.getChildAt(i).findViewById(R.id.tip_f);
                    mTip_f_text.setTextColor(Color.WHITE);
                    TextView mTip_subject  = categoryList.getChildAt(i).findViewById(R.id.tip_tv_subject);
                    mTip_subject.setTextColor(Color.WHITE);
                }
                // Position indexes the same list the adapter shows, so the id and name always
                // belong to the tapped row.
                categoryId = categories.get(position).getCate_id();
                categoryName = categories.get(position).getName();
                CardView mCardView = view.findViewById(R.id.tip_item_card_view);
                mCardView.setCardBackgroundColor(getResources().getColor(R.color.color_groundRed));
                TextView mTip_f_text = view.findViewById(R.id.tip_f);
                mTip_f_text.setTextColor(getResources().getColor(R.color.color_textBlue));
                TextView mTip_subject  = view.findViewById(R.id.tip_tv_subject);
                mTip_subject.setTextColor(getResources().getColor(R.color.color_textBlue));
            }
        });
    }
    private void setupCategoryList() {
        categoryList.setAdapter(categoryAdapter);
        checkCategoryUpdate();
    }
    /**
     * Asks the server (type 12, option 1) only for the time the category list last changed; the
     * result decides whether the list itself is downloaded.
     */
    private void checkCategoryUpdate() {
        try {
            OkHttpUtils.post().url("http://api.wallpaper.example/MobileWallpaper/index").tag(this)
                    .addParams("client", "2").addParams("h", deviceId)
                    .addParams("option","1").addParams("token",EncryptUtils.digest(deviceId+ "YOUR_TOKEN_SALT"))
                    .addParams("type", "12").build().execute(new StringCallback() {

                        @Override
                        public void onResponse(String result, int id) {
                            parseUpdateTime(result, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request is treated as stamp "0", which handleUpdateTime
                            // never sees as newer, so a cached list is used when one exists.
                            handleUpdateTime(CODE_FAIL);

                        }
                        public void parseUpdateTime(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if(jsonObject.optString("code").equals(CODE_SUCCESS)) {


                                // The server field is spelled "updatatime"; the raw string is
                                // passed on and parsed as a long in handleUpdateTime.
                                String updateTime = jsonObject.optString("updatatime");
                                handleUpdateTime(updateTime);
                                }else{
                                    handleUpdateTime(CODE_FAIL);
                                }
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                                handleUpdateTime(CODE_FAIL);
                            }
                        }
                    });
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
    }
    /**
     * Decides where the category list comes from. With no stored stamp (0) it always downloads.
     * Otherwise it downloads only when the server stamp is larger: stored 1500 and server "1600"
     * downloads and stores 1600, while server "1500" or "0" reloads the local table.
     */
    private void handleUpdateTime(String updateValue) {
        long lastUpdateTime = wallpaperPrefs.getLong("CATEGORYTIME_UPLOAD", 0);
        if (lastUpdateTime != 0) {
            if (Long.parseLong(updateValue) > lastUpdateTime) {
                fetchCategories();
                // Stores the new stamp here as well, in addition to the stamp parseCategories
                // saves after a successful download.
                wallpaperPrefs.edit().putLong("CATEGORYTIME_UPLOAD", Long.parseLong(updateValue))
                        .apply();
            } else {
                loadCategoriesFromDb();
            }
        } else {
            fetchCategories();
        }
    }
    /**
     * Shows the describe toast when the description box is empty and does nothing otherwise.
     */
    private void checkDescription() {
        if (! TextUtils.isEmpty(descriptionEdit.getText().toString())) {}
        else {
            CommonUtils.showToast(this,getResources().getString(R.string.img_upload_describe));
        }
    }
    private void initViews() {
        initSlidr();
        messageTitle.setText(getResources().getString(R.string.img_upload_text));
        rightText.setVisibility(View.VISIBLE);
        // The adapter keeps this list, so later code clears and refills it in place and then
        // notifies the adapter, without replacing it.
        categories = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(this,categories);
        uploadedPaths = new ArrayList<>();
        loginPrefs = getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE);
        wallpaperPrefs = getSharedPreferences("wallpaperTime", Context.MODE_PRIVATE);
        // The device id is both the "h" request field and the input to the token digest below.
        deviceId = CommonUtils.getDeviceId(UpLoadActivity.this);
        try {
            token = EncryptUtils.digest(deviceId+"YOUR_TOKEN_SALT");
        } catch (NoSuchAlgorithmException e) {
            // If the digest fails, token stays null and the requests that use it send that value.
            e.printStackTrace();
        }
        initPhotoDialog();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.photoCardView.getLayoutParams();
        // Each card is half the screen width less 45dp of margins, with the height set by the crop
        // ratio. Example: 1080px wide at 3x density gives 45dp = 135px, (1080 - 135) / 2 = 472 by
        // integer division, and 472 * 1.7777778 = 839px high.
        lp.width = (CommonUtils.getDisplayMetrics(this).widthPixels-CommonUtils.dpToPx(this,45))/2;
        lp.height = (int)((CommonUtils.getDisplayMetrics(this).widthPixels-CommonUtils.dpToPx(this,45))/2*CROP_ASPECT_RATIO);
        binding.photoCardView.setLayoutParams(lp);
        // The category list gets the same size as the photo card so the two sit side by side at
        // equal height.
        LinearLayout.LayoutParams tipPhotos = (LinearLayout.LayoutParams) binding.uploadLvTip.getLayoutParams();
        tipPhotos.width = (CommonUtils.getDisplayMetrics(this).widthPixels-CommonUtils.dpToPx(this,45))/2;
        tipPhotos.height = (int)((CommonUtils.getDisplayMetrics(this).widthPixels-CommonUtils.dpToPx(this,45))/2*CROP_ASPECT_RATIO);
        binding.uploadLvTip.setLayoutParams(tipPhotos);
    }

    /**
     * Downloads the full category list (type 6); on success it replaces both the local table and
     * the in-memory list, and on a network error it falls back to the table.
     */
    private void fetchCategories() {
        OkHttpUtils.post().url("http://api.wallpaper.example/MobileWallpaper/index").tag(this)
                .addParams("client","2").addParams("h", deviceId)
                 .addParams("token",token).addParams("type", "6")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String result, int id) {
                parseCategories(result, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadCategoriesFromDb();
                CommonUtils.showToast(UpLoadActivity.this, getResources().getString(R.string.net_no_text));
            }
            public void parseCategories(String response, int id) {
                XcCategory wpCategory = new Gson().fromJson(response, XcCategory.class);
                // A code other than 1 falls back to the local table; code 1 with a null list
                // changes nothing.
                if (wpCategory.getCode()==1) {
                    if (wpCategory.getCatelist() != null) {
                        // Saves the server stamp before rebuilding, so the next launch compares
                        // against this download.
                        wallpaperPrefs.edit().putLong("CATEGORYTIME_UPLOAD", wpCategory.getUpdatatime()).apply();
                        // The table is wiped before inserting, so categories the server dropped do
                        // not linger.
                        ApplicationConfig.getDaoSession().getUpLoadCategoryDao().deleteAll();
                        categories.clear();
                        for (int i = 0; i < wpCategory.getCatelist().size(); i++) {
                            UpLoadCategory category = new UpLoadCategory();
                            // The entry whose name equals the img_upload_tip_text string is left
                            // out of both the table and the list, so it can never be chosen for
                            // upload.
                            if (!wpCategory.getCatelist().get(i).getName()
                                    .equals(getResources().getString(R.string.img_upload_tip_text))) {
                                XcCategory.CatelistBean mcatelist= new XcCategory.CatelistBean();
                                mcatelist.setName(wpCategory.getCatelist().get(i).getName());
                                mcatelist.setCate_id(wpCategory.getCatelist().get(i).getCate_id());
                                category.setCategory_name(wpCategory.getCatelist().get(i).getName());
                                category.setCategory_id(wpCategory.getCatelist().get(i).getCate_id());
                                ApplicationConfig.getDaoSession().getUpLoadCategoryDao().insertOrReplace(category);
                                categories.add(mcatelist);
                            }
                        }
                        categoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    loadCategoriesFromDb();
                }
            }
        });
    }
    /**
     * Rebuilds the list from the saved table, again skipping the img_upload_tip_text entry. An
     * empty table leaves the current list alone and only shows a toast.
     */
    private void loadCategoriesFromDb() {
        List<UpLoadCategory> dbCategories = ApplicationConfig.getDaoSession().getUpLoadCategoryDao().loadAll();
        if (dbCategories.size() > 0) {
            categories.clear();
            for (int i = 0; i < dbCategories.size(); i++) {
                XcCategory.CatelistBean category = new XcCategory.CatelistBean();
                if (!dbCategories.get(i).getCategory_name()
                        .equals(getResources().getString(R.string.img_upload_tip_text))) {
                    category.setCate_id(dbCategories.get(i).getCategory_id());
                    category.setName(dbCategories.get(i).getCategory_name());
                    categories.add(category);
                }
            }
            categoryAdapter.notifyDataSetChanged();
        } else {
            CommonUtils.showToast(UpLoadActivity.this,
                    getResources().getString(R.string.img_upload_un_tip_text));
        }
    }
    private void findViews() {
        messageTitle = findViewById(R.id.message_title);
        rightText = findViewById(R.id.tv_right);
        backView = findViewById(R.id.tv_back);
        // The list, preview image and description box come from the binding, while the title bar
        // views are looked up by id.
        categoryList=binding.uploadLvTip;
        photoImage=binding.uploadIv;
        descriptionEdit=binding.uploadEtMsg;
    }
    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_up_load);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no late callback runs after the
        // fields below are set to null.
        OkHttpUtils.getInstance().cancelTag(this);
        uploadedPaths = null;
        categoryAdapter = null;
        backView = null;
        rightText = null;
        cancelView=null;
        galleryView=null;
        cameraView=null;
        loginPrefs = null;
        wallpaperPrefs = null;
        categories = null;
        messageTitle=null;
        descriptionEdit=null;
        photoImage=null;
        categoryList=null;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.upload_iv:
                chooseDialog.show();
                break;
            case R.id.tv_right:
                // Upload needs a previewed crop first; selectedFile is only set by showPreview.
                if (selectedFile==null){
                    CommonUtils.showToast(this,getResources().getString(R.string.img_upload_add_text));
                }else {
                    confirmUpload(selectedFile);
                }
                break;
            case R.id.photo:
                // The dialog is closed after the intent is started, so tapping an item both
                // launches the picker and hides the sheet.
                openCamera();
                chooseDialog.dismiss();
                break;
            case R.id.photo_img:
                openGallery();
                chooseDialog.dismiss();
                break;
            case R.id.cancel:
                chooseDialog.dismiss();
                break;
        }
    }
    /**
     * Opens any app that can return content of the MIME type held in the crop_gallery_text string;
     * the chosen Uri comes back as REQUEST_PICK.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(getResources().getString(R.string.crop_gallery_text));
        startActivityForResult(intent, UpLoadActivity.REQUEST_PICK);
    }
    private void openCamera() {
        // The camera writes to external cache storage, so it is offered only when that storage is
        // mounted; otherwise a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intentFromTakePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A timestamped name gives each capture its own file; the camera app writes the full
            // image to this Uri because EXTRA_OUTPUT is set.
            photoUri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
            intentFromTakePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intentFromTakePicture,
                    UpLoadActivity.REQUEST_CAPTURE);
        } else {
            Toast.makeText(getApplicationContext(),NO_SD_CARD_MSG, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds the photo-choice dialog once; it is then shown and dismissed many times from onClick.
     */
    private void initPhotoDialog() {
        View view = UpLoadActivity.this.getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        cameraView=view.findViewById(R.id.photo);
        galleryView=view.findViewById(R.id.photo_img);
        cancelView=view.findViewById(R.id.cancel);
        chooseDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        chooseDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = chooseDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height pushes the full-width dialog to the bottom of the
        // screen, so it opens as a bottom sheet with its slide animation.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        chooseDialog.onWindowAttributesChanged(wl);
        chooseDialog.setCanceledOnTouchOutside(true);
        cancelView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        galleryView.setOnClickListener(this);
    }
    /**
     * Runs the checks in order: a category, then a non-empty description, then network, and only
     * then asks for confirmation. The file name is the part after the last slash, so
     * "/sdcard/dir/123_CropImage.jpg" gives "123_CropImage.jpg".
     */
    private void confirmUpload(final File photo) {
       String filePath = photo.getAbsolutePath();
       fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        // Shows the category toast only when both values are empty; they are always set together
        // by the list click.
        if (TextUtils.isEmpty(categoryId)&&TextUtils.isEmpty(categoryName)){
            CommonUtils.showToast(this,getResources().getString(R.string.img_upload_category_text));
        }else{
            if (TextUtils.isEmpty(descriptionEdit.getText().toString())){
                CommonUtils.showToast(this, getResources().getString(R.string.img_upload_describe_text));
            }else{
                checkDescription();
                if(CommonUtils.isNetworkAvailable(this)){
                    uploadDialog = new SweetAlertDialog(this, 3)
                            .setTitleText(getResources().getString(R.string.img_query_upload_text)).setContentText(getResources()
                                    .getString(R.string.img_query_upload_ok_text))
                                    .setConfirmText(getResources().getString(R.string.img_upload_ok_text))
                                    .setCancelText(getResources().getString(R.string.img_upload_cancel_text))
                                    .setCancelClickListener(null).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sd) {
                                                // Progress is shown before the message is queued, so
                                                // it is already up when postUpload starts the
                                                // request.
                                                showProgress(getResources().getString(R.string.img_upload_uploading_text));
                                                handler.sendEmptyMessage(MSG_UPLOAD);
                                                uploadDialog.dismiss();
                                        }
                            });

                    uploadDialog.show();
                }else{
                    CommonUtils.showToast(this,getResources().getString(R.string.net_no_text));
                }
            }

        }
    }
    /**
     * Sends the image as multipart part "file" together with the category id, the user id from
     * login prefs (empty string if absent), token, description as bzdesc and category name as
     * label, with type 11.
     */
    private void postUpload(final File myFile, String fileName, String deviceId, String token) {
       OkHttpUtils.post().addFile("file", fileName, myFile).url("http://api.wallpaper.example/MobileWallpaper/index").tag(this).addParams("client", "2").addParams("h", deviceId).addParams("cate_id", categoryId)
                .addParams("user_id", loginPrefs.getString("user_id", "")).addParams("token", token)
                .addParams("type", "11").addParams("bzdesc", descriptionEdit.getText().toString())
                .addParams("label", categoryName)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String result, int id) {
                parseUploadResult(result, id);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CommonUtils.showToast(UpLoadActivity.this, getResources().getString(R.string.net_no_text));
                // Any network failure just closes the progress dialog; the form stays filled so
                // the user can try again.
                progressDialog.dismiss();
            }
            public void parseUploadResult(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.optString("code").equals(CODE_SUCCESS)){
                        CommonUtils.showToast(UpLoadActivity.this,getResources().getString(R.string.img_upload_success_text));
                        // Asks the media scanner to index the saved copy so it shows up in gallery
                        // apps.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + savedPath)));
                        uploadedPaths.add(savedPath);
                        progressDialog.dismiss();
                        UpLoadDataBeana mUpLoadDataBeana = new UpLoadDataBeana();
                        // Clears the description and preview and un-highlights the visible
                        // category rows before the activity closes.
                        descriptionEdit.setText("");
                        photoImage.setImageBitmap(null);
                        for (int i = 0;i<categoryList.getChildCount();i++){
                            CardView mCardView = categoryList.getChildAt(i).findViewById(R.id.tip_item_card_view);
                            mCardView.setCardBackgroundColor(getResources().getColor(R.color.color_textBlue));
                            TextView mTip_f_text = categoryList.getChildAt(i).findViewById(R.id.tip_f);
                            mTip_f_text.setTextColor(Color.WHITE);
                            TextView mTip_subject  = categoryList.getChildAt(i).findViewById(R.id.tip_tv_subject);
                            mTip_subject.setTextColor(Color.WHITE);
                        }
                        // Records the uploaded file path locally so other screens can list what
                        // was uploaded from this device.
                        mUpLoadDataBeana.setImage_path(myFile.getAbsolutePath());
                        ApplicationConfig.getDaoSession().getUpLoadDataBeanaDao().insert(mUpLoadDataBeana);
                        LoginSuccessBean mLoginSuccessBean  =new LoginSuccessBean();
                        mLoginSuccessBean.setLoginSuccess(true);
                        // Posted as sticky so a subscriber that registers after this activity
                        // finishes still receives the event.
                        EventBus.getDefault().postSticky(mLoginSuccessBean);

                        finish();


                    }else{
                        // A non-success code or unparsable body keeps the form intact and only
                        // closes the progress dialog.
                        CommonUtils.showToast(UpLoadActivity.this,getResources().getString(R.string.img_upload_fail_text));
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.showToast(UpLoadActivity.this,getResources().getString(R.string.img_upload_fail_text));
                    progressDialog.dismiss();
                }

            }
        });
    }
    /**
     * Crop setup for camera captures. It differs from startCropDefault only in showing the crop
     * frame, since the later setShowCropFrame(true) overrides the earlier false, and in setting a
     * dimmed overlay color with no grid.
     */
    private void startCrop(Uri uri) {

        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), CROP_FILE_NAME));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // JPEG at quality 70 keeps the uploaded file small; the output is also capped at
        // CROP_MAX_WIDTH by CROP_MAX_HEIGHT.
        options.setCompressionQuality(70);
        options.setShowCropFrame(false);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setCropGridColumnCount(0);
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setCropGridRowCount(0);
        options.setAllowedGestures(1, 0, 3);
        // Width 1 to height 1.778 fixes a tall portrait crop, and free-style crop is off, so the
        // user cannot change it.
        options.withAspectRatio(1f, CROP_ASPECT_RATIO);
        options.withMaxResultSize(CROP_MAX_WIDTH, CROP_MAX_HEIGHT);
        UCrop.of(uri, destinationUri)
                .withOptions(options)
                .start(UpLoadActivity.this);
    }
    /**
     * Crop setup for gallery picks: the same fixed ratio, size cap and JPEG quality as startCrop,
     * but with the crop frame hidden.
     */
    private void startCropDefault(Uri uri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), CROP_FILE_NAME));
            // This sets UCrop.Options parameters
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(70);
            options.setShowCropFrame(false);
            options.setHideBottomControls(true);
            options.setFreeStyleCropEnabled(false);
            options.setCropGridColumnCount(0);
            options.setCropGridRowCount(0);
            options.setAllowedGestures(1, 0, 3);
            options.withAspectRatio(1f, CROP_ASPECT_RATIO);
            options.withMaxResultSize(CROP_MAX_WIDTH, CROP_MAX_HEIGHT);
            UCrop.of(uri, destinationUri)
                    .withOptions(options)
                    .start(UpLoadActivity.this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照返回
        super.onActivityResult(requestCode, resultCode, data);
        // The three checks run in sequence: a capture or pick starts UCrop, and UCrop's own result
        // arrives later as REQUEST_CROP and is handled below.
        if(resultCode == RESULT_OK&& requestCode == UpLoadActivity.REQUEST_CAPTURE){
            startCrop(photoUri);
        }
        if (resultCode == RESULT_OK && requestCode == UpLoadActivity.REQUEST_PICK) {
            // The gallery returns the chosen content Uri in data, while a capture relies on the
            // static photoUri, since the camera returns no Uri here.
            startCropDefault(data.getData());
        }
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // UCrop's output is the shared cache file, so it is copied right away before a later
            // crop overwrites it.
            final Uri uri = UCrop.getOutput(data);
            File mediaStorageDir = new File(SAVE_DIR);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // Prefixes the current time in milliseconds to the cache file name, so
            // "12345_CropImage.jpg" stays unique in SAVE_DIR across uploads.
            String fileName = String.format("%d_%s", Calendar.getInstance().getTimeInMillis(), uri.getLastPathSegment());
            File file = new File(SAVE_DIR, fileName);

            FileChannel source = null;
            FileChannel destination = null;
            FileInputStream fileInputStream =null;
            FileOutputStream fileOutputStream=null;
            try {
                fileInputStream = new FileInputStream(new File(uri.getPath()));
                fileOutputStream = new FileOutputStream(file);
                source = fileInputStream.getChannel();
                destination = fileOutputStream.getChannel();
                // Copies the whole file in one channel transfer from position 0 for source.size()
                // bytes.
                source.transferTo(0, source.size(), destination);
                // savedPath is set only after the copy succeeds, so a failed copy leaves the
                // previous value and shows the crop-failed toast.
                savedPath = file.getAbsolutePath();

                showPreview(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.img_upload_crop_fail_text), Toast.LENGTH_SHORT).show();
            } finally {
                // Each stream and channel is closed only if it was opened, so a failure partway
                // through still releases what exists.
                try{
                    if (destination != null) destination.close();
                    if (fileOutputStream != null) fileOutputStream.close();
                    if (source != null) source.close();
                    if (fileInputStream != null) fileInputStream.close();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        // Checked on result code alone, so any crop error shows the same toast.
        if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, getResources().getString(R.string.img_upload_crop_fail_text),
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Loads a 10% thumbnail first and then the full image with a 500 ms cross-fade. selectedFile
     * is updated only when the file exists, so a missing copy keeps the upload button blocked.
     */
    private void showPreview(String imageUri) {
        File imageFile = new File(imageUri);
        if (imageFile.exists()) {
            Glide.with(this).load(imageFile).thumbnail(0.1f).crossFade(CROSS_FADE_DURATION).into(photoImage);
            selectedFile = imageFile;
        } else {
            Toast.makeText(this, getResources().getString(R.string.img_upload_file_un_found_text), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Lets the user close the activity by swiping from the left edge, with a black scrim fading
     * out as the page slides.
     */
    private void initSlidr() {
        SlidrConfig config = new SlidrConfig.Builder()
                .position(SlidrPosition.LEFT).sensitivity(0.1f).scrimColor(Color.BLACK)
                .scrimStartAlpha(0.8f).scrimEndAlpha(0.0f).edge(true).edgeSize(0.3f)
                .primaryColor(getResources().getColor(R.color.background))
                .secondaryColor(getResources().getColor(R.color.background))
                .build();
        Slidr.attach(this, config);
    }
}
