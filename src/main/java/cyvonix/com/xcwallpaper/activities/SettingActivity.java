/*
 * Drives the settings screen: it shows cache size, the logged-in profile (avatar, nick, sex) read
 * from SharedPreferences, and the app-update state, and routes every tap through one onClick
 * switch. onCreate must run in order: inflate the binding, pull views from it, then initData
 * registers with EventBus, loads preferences, builds the photo dialog and starts an asynchronous
 * version query. After that, updateUserView fills the labels and the listeners are attached.
 * Changing the avatar goes from camera or gallery through onActivityResult to a UCrop crop, then a
 * copy into uploadDir, then a multipart upload that posts a sticky EventBus string. Logging out
 * wipes preferences and local tables, posts sticky exit events and finishes.
 */
package cyvonix.com.xcwallpaper.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.AppVersionUpdateBean;
import cyvonix.com.xcwallpaper.bean.EventBusNick;
import cyvonix.com.xcwallpaper.bean.EventBusSex;
import cyvonix.com.xcwallpaper.bean.EventExitBean;
import cyvonix.com.xcwallpaper.bean.ExitLoginBean;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.databinding.ActivitySettingBinding;
import cyvonix.com.xcwallpaper.utils.AppConstants;
import cyvonix.com.xcwallpaper.utils.CacheUtils;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;
import cyvonix.com.xcwallpaper.versionutils.UpdateAppHttpUtil;
import cyvonix.com.xcwallpaper.versionutils.UpdateDialogUtils;
import cyvonix.com.xcwallpaper.widgets.SweetAlert.SweetAlertDialog;

/**
 * One View.OnClickListener serves the screen's rows and the photo dialog's buttons, so each new
 * clickable view needs both a setOnClickListener call and a case in onClick.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Rebuilt on each clear request while the cache label is not empty. It is kept in a field so
     * its own confirm listener can dismiss it.
     */
    private SweetAlertDialog clearCacheDialog;
    /**
     * Built once in initViews and reused for every avatar change.
     */
    private Dialog          photoDialog;
    /**
     * Version number text from the server; showVersionState parses it as an int.
     */
    private String   latestVersion;
    /**
     * Installed versionCode from loadVersionCode. It stays 0 if the package lookup fails, so any
     * positive server number then counts as newer.
     */
    private int      versionCode;
    private String   faceUrl;
    private String   sexValue;
    private String   nickName;
    /**
     * Read once in initData and never refreshed here. It gates the avatar, nick and sex taps.
     */
    private boolean loggedIn;
    /**
     * Mirrors the sex label as 1 or 2. It stays 0 when neither the stored value nor an event
     * matched "1" or "2", and it is sent as text to the edit screen.
     */
    private int      sex;
    /**
     * Stored and event sex values are compared as strings against these two constants.
     */
    private static final String  sexMaleValue                 = "1";
    private static final String  sexFemaleValue               = "2";
    private static final int     crossFadeDuration            = 100;
    private static final String  updateUrl                    = "http://api.service.example/Update/index";
    /**
     * Used both as the label written after clearing and as the exact text clearCache compares
     * against. Only a label equal to this string skips the confirm dialog.
     */
    private static final String  emptyCacheSize               = "0KB";
    private static final String  sdCardMissingText            = "内存卡不存在";
    private static final String  imageSuffix                  = ".jpg";
    private static final String  fileMissingText              = "文件不存在";
    private static final String  uploadDoneText               = "上传完毕";
    private static final String  cropFileName                 = "CropImage.jpg";
    private static final String  cropType                     = "setting";
    private static final String  cropFailText                 = "裁切图片失败";
    /**
     * onActivityResult routes results by these codes; openCamera and openGallery pass them to
     * startActivityForResult.
     */
    public static final int      REQUEST_CAPTURE              = 0x01;
    public static final int      REQUEST_PICK                 = 0x02;
    /**
     * Set by openCamera just before the camera launches, and read back in onActivityResult because
     * the capture result carries no URI of its own. Being static, it outlives a recreated instance
     * within the same process.
     */
    protected static Uri captureUri;
    /**
     * Built once when the class loads, from the external storage root. Cropped images are copied
     * here under a timestamped name before upload.
     */
    private static final String  uploadDir                    = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "小丑壁纸" + File.separator + "上传头像";
    public TextView              titleText;
    public TextView              backView;
    public RelativeLayout        aboutLayout;
    public TextView              cacheSizeText;
    public RelativeLayout        clearCacheLayout;
    public RelativeLayout        avatarLayout;
    public RelativeLayout        nickLayout;
    public RelativeLayout        sexLayout;
    public TextView              nickText;
    public TextView              sexText;
    public SimpleDraweeView      avatarImage;
    /**
     * Opened on the "xc_loginUserInfo" file in initData. Logout and a successful upload both write
     * to it.
     */
    public SharedPreferences     loginPreferences;
    public CardView              exitLoginCard;
    private SweetAlertDialog exitLoginDialog;
    public TextView              photoImgText;
    public TextView              photoCancelText;
    public TextView              photoText;
    public TextView              updateText;
    public TextView              updateIcon;
    public TextView              updateLayout;
    /**
     * Sent with nick and sex edit launches and with the avatar upload.
     */
    public String    userId;
    private ActivitySettingBinding binding;

    /**
     * The order is required: bindViews reads fields of the binding set in bindLayout, initData
     * writes into the bound views, and updateUserView needs the preference values initData loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        bindLayout();
        bindViews();
        initData();
        updateUserView();
        bindClickListeners();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        // Cancels the version query and the avatar upload, both tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
        photoDialog = null;
        photoText = null;
        updateText = null;
        sexLayout = null;
        avatarLayout = null;
        nickLayout = null;
        avatarImage = null;
        clearCacheLayout = null;
        loginPreferences = null;
        updateIcon = null;
        updateLayout = null;
        backView = null;
        clearCacheDialog = null;
        cacheSizeText = null;
        photoCancelText = null;
        exitLoginCard = null;
        exitLoginDialog = null;
        photoImgText = null;
        aboutLayout = null;
        titleText = null;
        nickText = null;
        sexText = null;
    }

    /**
     * Fills the cache, avatar, nick and sex rows from the fields loaded by initData. A failing
     * cache size read is only logged, so the label keeps its layout text.
     */
    private void updateUserView()
    {
        try
        {
            cacheSizeText.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Logged in: the exit card is shown and the profile values are used. Logged out: fixed
        // placeholder texts and image are shown.
        if (loggedIn)
        {
            binding.exitLoginCardView.setVisibility(View.VISIBLE);
            // An empty face URL falls back to the bundled placeholder; otherwise Glide loads it
            // with a 100 ms cross-fade.
            if (TextUtils.isEmpty(faceUrl))
            {
                avatarImage.setImageResource(R.drawable.logo_loading2);
            } else
            {
                Glide.with(SettingActivity.this).load(faceUrl).crossFade(crossFadeDuration).into(avatarImage);
            }
            // Example: a stored "2" gives the women label and sex 2. Any value other than "1" or
            // "2" leaves both the label and sex unchanged.
            if (TextUtils.equals(sexValue, sexMaleValue))
            {
                sexText.setText(getResources().getString(R.string.setting_man_text));
                sex = 1;
            } else if (TextUtils.equals(sexValue, sexFemaleValue))
            {
                sexText.setText(getResources().getString(R.string.setting_women_text));
                sex = 2;
            }
            // An empty stored nick shows the "set nick" prompt text instead.
            if (TextUtils.isEmpty(nickName))
            {
                nickText.setText(getResources().getString(R.string.setting_set_nick_text));
            } else
            {
                nickText.setText(nickName);
            }
        } else
        {
            // 未登录
            binding.exitLoginCardView.setVisibility(View.GONE);
            nickText.setText(getResources().getString(R.string.setting_un_login_text));
            sexText.setText(getResources().getString(R.string.setting_man_text));
            avatarImage.setImageResource(R.drawable.logo_loading2);
        }
    }

    /**
     * 接收到分发到事件
     *
     * @param updateUserNameSuccessBean 分发的标志位
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiverNick(EventBusNick updateUserNameSuccessBean)
    {
        // Sticky, so an event posted earlier is delivered during register in initData.
        // updateUserView runs after that and writes the preference nick over it. The label changes
        // only when isNick is true.
        if (updateUserNameSuccessBean != null)
            if (updateUserNameSuccessBean.isNick())
                nickText.setText(updateUserNameSuccessBean.getNickString());
    }

    // 更改性别
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiverSex(EventBusSex updateUserSexSuccessBean)
    {
        // Applies the same "1"/"2" mapping as updateUserView to a sex change event, updating both
        // the label and the sex field. Other strings change nothing.
        if (updateUserSexSuccessBean != null)
        {
            if (updateUserSexSuccessBean.isSex())
                if (updateUserSexSuccessBean.getSexString().equals(sexMaleValue))
                {
                    sexText.setText(getResources().getString(R.string.setting_man_text));
                    sex = 1;
                } else if (updateUserSexSuccessBean.getSexString().equals(sexFemaleValue))
                {
                    sexText.setText(getResources().getString(R.string.setting_women_text));
                    sex = 2;
                }
        }
    }

    /**
     * Setting a click listener also makes each view clickable. showVersionState later switches
     * clickability of the three update views on or off. The avatar image, not avatarLayout,
     * receives the avatar tap.
     */
    private void bindClickListeners()
    {
        backView.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        exitLoginCard.setOnClickListener(this);
        updateText.setOnClickListener(this);
        updateIcon.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
    }

    /**
     * Runs after bindViews, so titleText and the binding exist. Registering first lets sticky nick
     * and sex events arrive before the labels are filled.
     */
    private void initData()
    {
        EventBus.getDefault().register(this);
        titleText.setText(getResources().getString(R.string.setting_title_text));
        setupSlidr();

        // Preference keys come from string resources. The defaults are sex "1", empty face, nick
        // and user id, and logged out.
        loginPreferences = getSharedPreferences("xc_loginUserInfo", Context.MODE_PRIVATE);
        faceUrl = loginPreferences.getString(getResources().getString(R.string.setting_face_text), "");
        sexValue = loginPreferences.getString(getResources().getString(R.string.setting_sex_text), "1");
        nickName = loginPreferences.getString(getResources().getString(R.string.setting_name_text), "");
        userId = loginPreferences.getString(getResources().getString(R.string.setting_user_id_text), "");
        loggedIn = loginPreferences.getBoolean(getResources().getString(R.string.setting_is_login_text), false);

        // loadVersionCode runs synchronously before the query is sent, so versionCode is set by
        // the time the response callback calls showVersionState.
        initViews();
        loadVersionCode();
        fetchVersionInfo();
    }

    /**
     * Compares the server number with the installed versionCode. Example: installed 12 and server
     * "13" shows the update icon and makes the three update views tappable. Server "12" hides the
     * icon and makes them unclickable, so checkUpdate cannot be reached.
     */
    private void showVersionState(String latestVersion)
    {
        // 最新版本号
        int code = Integer.parseInt(latestVersion);
        if (code > versionCode)
        {
            // 有更新
            updateLayout.setClickable(true);
            updateText.setClickable(true);
            updateIcon.setClickable(true);
            updateIcon.setVisibility(View.VISIBLE);
            updateText.setText(getResources().getString(R.string.setting_newVersion_text));
        } else
        {
            // 已经是最新版本
            updateIcon.setVisibility(View.GONE);
            updateText.setText(getResources().getString(R.string.setting_already_version_text));
            updateLayout.setClickable(false);
            updateText.setClickable(false);
            updateIcon.setClickable(false);
        }
    }

    /**
     * Builds an UpdateAppManager that POSTs to updateUrl with device id, channel and a digest
     * token. The loading dialog is shown in onBefore and hidden in onAfter. A new version opens
     * the library's dialog fragment; otherwise a toast says the app is current.
     */
    private void checkUpdate()
    {
        try
        {
            // If the token digest throws NoSuchAlgorithmException, the whole check is skipped and
            // only logged.
            new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(true)
                .setTopPic(R.drawable.top_3)
                .setThemeColor(getResources().getColor(R.color.update_color_dark))
                .setDeviceId(CommonUtils.getDeviceId(this))
                .setChannel(getResources().getString(R.string.chanel_name))
                .setToken(EncryptUtils.digest(CommonUtils.getDeviceId(this) + "YOUR_TOKEN_SALT"))
                .setUpdateUrl(updateUrl)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json)
                    {
                        UpdateAppBean appBean = new UpdateAppBean();
                        return appBean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager manager)
                    {
                        manager.showDialogFragment();
                    }

                    @Override
                    public void onBefore()
                    {
                        UpdateDialogUtils.showLoading(SettingActivity.this);
                    }

                    @Override
                    public void onAfter()
                    {
                        UpdateDialogUtils.hideLoading(SettingActivity.this);
                    }

                    @Override
                    public void noNewApp()
                    {
                        Toast.makeText(SettingActivity.this,
                            getResources().getString(R.string.setting_already_version_text),
                            Toast.LENGTH_SHORT).show();
                    }
                });
        }catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads versionCode of this package. On NameNotFoundException the exception is only logged and
     * versionCode keeps its previous value.
     */
    private void loadVersionCode()
    {
        try
        {
            PackageInfo pkg = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pkg.versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same device id and token pair as checkUpdate, tagged with this activity so
     * onDestroy can cancel it. The reply reaches parseVersion through onResponse.
     */
    private void fetchVersionInfo()
    {
        try
        {
            OkHttpUtils.post().url(updateUrl)
                .tag(this)
                .addParams("client", "2")
                .addParams("h", CommonUtils.getDeviceId(this))
                .addParams("chan_name","")
                .addParams("token",EncryptUtils.digest(CommonUtils.getDeviceId(this)+"YOUR_TOKEN_SALT"))
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id)
                    {
                        parseVersion(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // On failure the icon is hidden and the current-version text is shown.
                        // Clickability stays as bindClickListeners left it, so a tap still runs
                        // checkUpdate.
                        updateIcon.setVisibility(View.GONE);
                        updateText.setText(getResources().getString(R.string.setting_already_version_text));
                    }

                    // Only a reply whose code is 1 updates the row, through showVersionState. Any
                    // other code leaves the layout's initial text.
                    public void parseVersion(String json, int id)
                    {
                        Gson gson = new Gson();
                        AppVersionUpdateBean updateBean = gson.fromJson(json, AppVersionUpdateBean.class);
                        if (updateBean.getCode() == 1)
                        {
                            latestVersion = updateBean.getAppinfo().getVernum();
                            showVersionState(latestVersion);
                        }
                    }
                });
        } catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面
     */
    private void initViews()
    {
        createPhotoDialog();
        photoCancelText.setOnClickListener(this);
        findViewById(R.id.setting_layout).setOnClickListener(this);
        photoText.setOnClickListener(this);
        photoImgText.setOnClickListener(this);
    }

    /**
     * Back and title views are looked up by id on the content view; the rest come from the
     * binding, so bindLayout must run first.
     */
    private void bindViews()
    {
        backView = findViewById(R.id.tv_back);
        titleText = findViewById(R.id.message_title);
        aboutLayout = binding.rlAbout;
        cacheSizeText = binding.cacheSize;
        clearCacheLayout = binding.rlClear;
        avatarLayout = binding.rlPhoto;
        nickLayout = binding.rlNick;
        sexLayout = binding.rlSex;
        nickText = binding.tvNick;
        sexText = binding.tvSex;
        avatarImage = binding.ivPhoto;
        exitLoginCard = binding.exitLoginCardView;
        updateIcon = binding.appUpdateDrawable;
        updateLayout = binding.appUpdateNext;
        updateText = binding.updateText;
    }

    private void bindLayout()
    {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
    }

    /**
     * 修改头像的dialog
     */
    private void createPhotoDialog()
    {
        View contentView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        photoText = contentView.findViewById(R.id.photo);
        photoImgText = contentView.findViewById(R.id.photo_img);
        photoCancelText = contentView.findViewById(R.id.cancel);

        photoDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        photoDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = photoDialog.getWindow();

        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        photoDialog.onWindowAttributesChanged(wl);
        // Outside taps dismiss the dialog without going through onClick. The dismiss listener
        // therefore restores the exit card that showPhotoDialog hid.
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                binding.exitLoginCardView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Dispatches on view id. Ids that have no case, such as the root layout, do nothing.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.tv_back:
            finish();
            break;

        case R.id.rl_clear:
            clearCache();
            break;

        case R.id.rl_about:
            Intent aboutIntent = new Intent(SettingActivity.this, AboutActivity.class);
            startActivity(aboutIntent);
            break;

        case R.id.iv_photo:
            // Logged out: the tap does nothing. Logged in without network: a toast is shown.
            // Otherwise the chooser opens.
            if (loggedIn)
                if (CommonUtils.isNetworkAvailable(this))
                    showPhotoDialog();
                else
                    CommonUtils.showToast(this, getResources().getString(R.string.net_no_text));
            break;

        case R.id.cancel:
            photoDialog.dismiss();
            binding.exitLoginCardView.setVisibility(View.VISIBLE);
            break;

        // The camera or gallery activity is launched first and the dialog is dismissed afterwards.
        // Its result arrives later in onActivityResult.
        case R.id.photo:
            openCamera();
            photoDialog.dismiss();
            binding.exitLoginCardView.setVisibility(View.VISIBLE);
            break;

        case R.id.photo_img:
            openGallery();
            photoDialog.dismiss();
            binding.exitLoginCardView.setVisibility(View.VISIBLE);
            break;

        // The current nick label is passed under the "sex_value" key, the same key the sex branch
        // uses; the "type" value distinguishes the two launches.
        case R.id.rl_nick:
            if (loggedIn)
            {
                Intent intent = new Intent(SettingActivity.this, UpDateNickActivity.class);
                Bundle data = new Bundle();
                data.putString("type", "nick");
                data.putString("sex_value", nickText.getText().toString());
                data.putString("userId", userId);
                intent.putExtras(data);
                startActivity(intent);
            }
            break;

        case R.id.rl_sex:
            if (loggedIn)
            {
                Intent intent = new Intent(SettingActivity.this, UpDateNickActivity.class);
                Bundle data = new Bundle();
                data.putString("type", "sex");
                // Example: sex 2 is sent as "2"; sex 0 is sent as "0" when no value matched.
                data.putString("sex_value", sex + "");
                data.putString("userId", userId);
                intent.putExtras(data);
                startActivity(intent);
            }
            break;

        case R.id.exitLogin_cardView:
            // Asks for confirmation before logging out. The cancel button has no listener, so
            // cancelling only closes the dialog.
            exitLoginDialog = new SweetAlertDialog(this, 4).setTitleText(getResources().getString(R.string.setting_exit_login_text))
                .setContentText(getResources().getString(R.string.setting_exit_login_ok_text))
                .setConfirmText(getResources().getString(R.string.setting_exit_text))
                .setCancelText(getResources().getString(R.string.setting_cancel_text))
                .setCustomImage(R.drawable.logo_loading2)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        // the confirm button
                        loginPreferences.edit().putBoolean(getResources().getString(R.string.setting_is_login_text), false).apply();
                        nickText.setText(getResources().getString(R.string.setting_un_login_text));
                        sexText.setText(getResources().getString(R.string.setting_man_text));
                        avatarImage.setImageResource(R.drawable.photo_slide);
                        EventExitBean exitBean = new EventExitBean();
                        exitBean.setExit(true);
                        exitBean.setExitString(getResources().getString(R.string.setting_un_login_text));
                        // 退出登陆的时候首先把操作的事件分发出去
                        EventBus.getDefault().postSticky(exitBean);
                        // 退出登陆的时候把壁纸喜欢数据全部清除
                        LoveDao.deleteLoveAll();
                        loginPreferences.edit().clear().apply();
                        ExitLoginBean bean = new ExitLoginBean();
                        bean.setExitLogin(true);

                        ApplicationConfig.getDaoSession().getMessageDataBeanDao().deleteAll();
                        EventBus.getDefault().postSticky(bean);
                        finish();
                        exitLoginDialog.dismiss();
                    }
                })
                .setCancelClickListener(null);
            exitLoginDialog.show();
            break;

        // All three update views start the same manual update check.
        case R.id.app_update_drawable:
        case R.id.update_text:
        case R.id.app_update_next:
            checkUpdate();
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Page tracking is paired: onPageStart and onResume here match onPageEnd and onPause
        // below, both using the class simple name.
        MobclickAgent.onPageStart(SettingActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(SettingActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 显示照片选择对话框
     */
    private void showPhotoDialog()
    {
        // INVISIBLE keeps the card's layout space while it is hidden behind the dialog. Each
        // dismissal path sets it back to VISIBLE.
        binding.exitLoginCardView.setVisibility(View.INVISIBLE);
        photoDialog.show();
    }

    /**
     * 清除缓存
     */
    private void clearCache()
    {
        // Confirmation is offered only while the label differs from "0KB". After a clear, the
        // label is set to that text without recomputing it, so further taps do nothing until the
        // screen is reopened.
        if (!TextUtils.equals(cacheSizeText.getText().toString(), emptyCacheSize))
        {
            clearCacheDialog = new SweetAlertDialog(this, 4).setTitleText(getResources().getString(R.string.setting_clear_cache_text))
                .setContentText(getResources().getString(R.string.setting_clear_cache_ok_text))
                .setConfirmText(getResources().getString(R.string.setting_ok_text))
                .setCancelText(getResources().getString(R.string.setting_cancel_text))
                .setCustomImage(R.drawable.logo_loading2)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        // 在这里实现 清除缓存
                        CacheUtils.clearAllCache(SettingActivity.this);
                        cacheSizeText.setText(emptyCacheSize);
                        CommonUtils.showToast(SettingActivity.this, getResources().getString(R.string.setting_clear_cache_success_text));
                        clearCacheDialog.dismiss();
                    }
                })
                .setCancelClickListener(null);

            clearCacheDialog.show();
        }
    }

    /**
     * Crops into one fixed file in the app cache dir, overwritten each time. Output is JPEG at
     * quality 90, with a 1:1 starting ratio, free-style cropping allowed, and a result of at most
     * 300x300. UCrop returns the result under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri)
    {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), cropFileName));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setCircleDimmedLayer(false);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.withAspectRatio(1, 1);
        options.withMaxResultSize(300, 300);
        UCrop.of(uri, destinationUri).withOptions(options).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The checks are independent ifs. A capture feeds the file written to captureUri into the
        // cropper; a gallery pick feeds the returned content URI.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE)
            startCrop(captureUri);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK)
            startCrop(data.getData());
        // A finished crop is copied into uploadDir and then uploaded. Example: millis 1234 with a
        // result segment CropImage.jpg gives the file 1234_CropImage.jpg.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP)
        {
            FileChannel input = null, output = null;
            FileInputStream fin = null;
            FileOutputStream fos = null;
            final Uri resultUri = UCrop.getOutput(data);
            File dirFile = new File(uploadDir);

            // mkdirs creates any missing parent folders under external storage before the copy.
            if (!dirFile.exists())
                dirFile.mkdirs();
            long millis = Calendar.getInstance().getTimeInMillis();
            String fileName = String.format("%d_%s", millis, resultUri.getLastPathSegment());
            File file = new File(uploadDir, fileName);
            try
            {
                fin = new FileInputStream(new File(resultUri.getPath()));
                fos = new FileOutputStream(file);
                input = fin.getChannel();
                output = fos.getChannel();
                // transferTo copies the whole crop file in one call. uploadAvatar runs only if the
                // copy did not throw; any exception skips the upload and is only logged.
                input.transferTo(0, input.size(), output);
                uploadAvatar(file.getAbsolutePath());
            } catch (Exception e)
            {
                e.printStackTrace();
            } finally
            {
                try
                {
                    // Each channel and stream is closed if it was opened. One exception while
                    // closing stops the remaining closes and is only logged.
                    if (output != null)
                        output.close();
                    if (fos != null)
                        fos.close();
                    if (input != null)
                        input.close();
                    if (fin != null)
                        fin.close();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Checked regardless of requestCode: any UCrop.RESULT_ERROR result shows the crop-failure
        // toast.
        if (resultCode == UCrop.RESULT_ERROR)
            Toast.makeText(this, cropFailText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the local copy made in onActivityResult. If it is missing, only a toast is shown.
     */
    private void uploadAvatar(String avatarPath)
    {
        // 上传头像
        File file = new File(avatarPath);
        if (file.exists())
        {
            String fileAbsolutePath = file.getAbsolutePath();
            // The part name is the text after the last '/', i.e. the timestamped file name.
            String fileFullName = fileAbsolutePath.substring(fileAbsolutePath.lastIndexOf("/") + 1);
            // 先设置头像
            Glide.with(SettingActivity.this).load(file).crossFade(crossFadeDuration).into(avatarImage);

            String deviceId = CommonUtils.getDeviceId(this);
            String token = null;
            try
            {
                // If the digest throws, token stays null and the upload is still sent.
                token = EncryptUtils.digest(deviceId + "YOUR_TOKEN_SALT");
            } catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
            // Multipart POST with the file, device id, user id and token, tagged with this
            // activity for cancellation in onDestroy.
            OkHttpUtils.post().addFile("file", fileFullName, file).url("https://api.service.example/user/index")
                .tag(this)
                .addParams("client", "2")
                .addParams("h", deviceId)
                .addParams("user_id", userId)
                .addParams("token", token)
                .addParams("type", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id)
                    {

                        parseUploadResponse(response, id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id)
                    {

                        super.inProgress(progress, total, id);
                        // 上传完毕
                        if (progress == 1.0F)
                            CommonUtils.showToast(SettingActivity.this, uploadDoneText);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // Any request failure shows the no-network text.
                        CommonUtils.showToast(SettingActivity.this, getResources().getString(R.string.net_no_text));
                    }

                    public void parseUploadResponse(String json, int id)
                    {

                        try
                        {
                            JSONObject uploadResult = new JSONObject(json);
                            // optString returns an empty string for a missing key, so the equals
                            // check below does not meet null.
                            String postUploadResult = uploadResult.optString("code");
                            String postUploadPath = uploadResult.optString("path");
                            // On code "1", the server path is stored under the "face" key. The
                            // full URL, IMAGE_BASE_URL plus that path, is then posted as a sticky
                            // String event for avatar subscribers.
                            if (postUploadResult.equals("1"))
                            {
                                loginPreferences.edit().putString("face", postUploadPath).apply();
                                // 发送事件对顶替换用户头像
                                EventBus.getDefault().postSticky(AppConstants.IMAGE_BASE_URL + postUploadPath);
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
        } else
            Toast.makeText(this, fileMissingText, Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开小相机
     */
    private void openCamera()
    {
        // Runs only when external storage is mounted; otherwise a toast is shown. The target is a
        // millis-named .jpg in the external cache dir, passed as EXTRA_OUTPUT so the camera writes
        // the photo there.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            captureUri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + imageSuffix));
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            startActivityForResult(getImageByCamera, REQUEST_CAPTURE);
        } else
            Toast.makeText(getApplicationContext(), sdCardMissingText, Toast.LENGTH_SHORT).show();
    }

    private void openGallery()
    {
        // The MIME filter comes from a string resource. The chosen item's URI comes back in data
        // and goes to startCrop.
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.setType(getResources().getString(R.string.crop_gallery_text));
        startActivityForResult(getImage, REQUEST_PICK);
    }

    /**
     * 设置滑动
     */
    private void setupSlidr()
    {
        SlidrConfig config = new SlidrConfig.Builder().position(SlidrPosition.LEFT)
            .sensitivity(0.1f)
            .scrimColor(Color.BLACK)
            .scrimStartAlpha(0.8f)
            .scrimEndAlpha(0.0f)
            .edge(true)
            .edgeSize(0.3f)
            .primaryColor(getResources().getColor(R.color.background))
            .secondaryColor(getResources().getColor(R.color.background))
            .build();
        Slidr.attach(this, config);
    }
}
