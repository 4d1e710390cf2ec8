/*
 * Drives phone-and-password sign-in, registration, password reset and verification-code requests
 * against one backend endpoint, plus third-party sign-in through UMShareAPI. onCreate binds the
 * layout, caches the views, runs initUi and then wires every clickable view to onClick, which
 * dispatches by view id. Each form flow checks its fields, derives a device id and a digest token,
 * shows a LoadView inside loadContainer and posts form params whose "type" value selects the
 * operation; a response code of 1 counts as success. Cleanup after a response is deferred through
 * uiHandler messages, and a successful login writes the user to SharedPreferences, posts sticky
 * EventBus events and finishes. onDestroy cancels tagged requests, the countdown and pending
 * messages before dropping view references.
 */
package cyvonix.com.xcwallpaper.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.EventBusNick;
import cyvonix.com.xcwallpaper.bean.LoginBean;
import cyvonix.com.xcwallpaper.bean.LoginSuccessBean;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.bean.ThirdLoginBean;
import cyvonix.com.xcwallpaper.bean.UserInfo;
import cyvonix.com.xcwallpaper.bean.WallPagerLove;
import cyvonix.com.xcwallpaper.databinding.LoginBinding;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.widgets.LoadView;

/**
 * process user login
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes for uiHandler. MSG_CODE_SENT_RETRY falls through to the same branch as
     * MSG_CODE_SENT, so both give identical results.
     */
    private static final int MSG_RESET_FORM = 0;
    private static final int MSG_CODE_SENT = 2;
    private static final int MSG_CODE_SENT_RETRY = 3;
    private static final int MSG_HIDE_LOADING = 4;
    private static final int MSG_FINISH_FORM = 5;
    private static final int MSG_SHOW_THIRD_LOGIN = 6;

    /**
     * DELAY_LONG_MS delays the switch to the third-party panel. DELAY_SHORT_MS delays every
     * post-response cleanup and is also the countdown tick interval, so CODE_COUNTDOWN_MS (60,000
     * ms) gives about sixty one-second ticks.
     */
    private static final int DELAY_LONG_MS = 3000;
    private static final int DELAY_SHORT_MS = 1000;
    private static final int CODE_COUNTDOWN_MS = 60 * 1000;

    /**
     * Assigned only on a successful login, just before saveLoginInfo or saveThirdLoginInfo, which
     * both write through it and so need it set first.
     */
    public SharedPreferences loginPrefs;
    private TextView titleView;
    public TextView getCodeView;
    /**
     * A new timer is built each time a code-sent message is handled; resetCodeButton and onDestroy
     * cancel whichever one is current.
     */
    private CodeTimer codeTimer;
    public Button resetPwdButton;
    public CardView forgetPanel;
    /**
     * Both start true in initShare and drop to false on the first tap of their tab. While true,
     * the matching validator skips the "all fields empty" toast, so the silent sign-in attempt at
     * startup shows nothing.
     */
    private boolean loginMode;
    private boolean registerMode;
    /**
     * fadeInPlayed makes the forgot-password fade-in run once per activity. The two tab flags are
     * swapped by showLoginTab and showRegisterTab so each tab's animation plays only when coming
     * from the other tab; loginFadeInPlayed also decides whether liked ids are copied into LoveDao
     * after login.
     */
    private boolean fadeInPlayed;
    private boolean registerFadeInPlayed;
    private boolean loginFadeInPlayed;
    public EditText phoneEdit;
    public EditText pwdEdit;
    public EditText codeEdit;
    public TextView loginTab;
    public TextView registerTab;
    public TextView forgetPwdView;
    public CardView loadContainer;
    public TextView backView;
    private RelativeLayout wechatLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout sinaLayout;
    /**
     * Server "msg" text from the last reset or register response, shown by onLoginFailed and
     * onRegisterFailed respectively.
     */
    public String loginMsg;
    public String registerMsg;
    private LoadView loadView;
    public SharedPreferences registerPrefs;
    /**
     * Any of these being true lets the validators show the "all empty" toast. The text watchers
     * only ever set them false.
     */
    private boolean phoneTyped;
    private boolean hasEmptyHint;
    private boolean codeTyped;
    /**
     * Set by bindLayout and read by findViews and the UI-switching methods, so bindLayout has to
     * run first.
     */
    private LoginBinding binding;

    /**
     * handles delayed UI updates after network requests
     */
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // Posted after a failed login or a network error. It clears phone and password but
                // leaves the code field alone, then stops the LoadView created by showLoading and
                // hides its container.
                case MSG_RESET_FORM:
                    // reset form
                    phoneEdit.setText("");
                    pwdEdit.setText("");
                    loadView.advanceFrame();
                    loadContainer.removeAllViews();
                    loadContainer.setVisibility(View.INVISIBLE);
                    break;

                // Both hide the spinner, relabel the code button and start a fresh countdown whose
                // ticks keep the button unclickable until onFinish. sendVerifyCode posts this
                // after a rejected request as well as after a successful one.
                case MSG_CODE_SENT_RETRY:
                case MSG_CODE_SENT:
                    loadView.advanceFrame();
                    loadContainer.removeAllViews();
                    loadContainer.setVisibility(View.INVISIBLE);

                    getCodeView.setText(getResources().getString(R.string.login_mes_already_send_text));
                    codeTimer = new CodeTimer(CODE_COUNTDOWN_MS, DELAY_SHORT_MS);
                    codeTimer.start();
                    break;

                case MSG_HIDE_LOADING:
                    loadView.advanceFrame();
                    loadContainer.removeAllViews();
                    loadContainer.setVisibility(View.INVISIBLE);
                    break;

                // Posted once a register response has been handled, whatever the result. On top of
                // hiding the spinner it cancels the countdown, restores the code button and
                // empties all three fields.
                case MSG_FINISH_FORM:
                    loadView.advanceFrame();
                    loadContainer.removeAllViews();
                    loadContainer.setVisibility(View.INVISIBLE);
                    resetCodeButton();
                    phoneEdit.setText("");
                    pwdEdit.setText("");
                    codeEdit.setText("");
                    break;

                // Posted DELAY_LONG_MS after a third-party button tap. It hides every form section
                // and shows only loginSkit while the authorization result is pending.
                case MSG_SHOW_THIRD_LOGIN:
                    // show third party login UI
                    binding.phoneCard.setVisibility(View.GONE);
                    binding.pwdCard.setVisibility(View.GONE);
                    binding.yzmLayout.setVisibility(View.GONE);
                    binding.thirdLoginLayout.setVisibility(View.GONE);
                    binding.forgetPwdCard.setVisibility(View.GONE);
                    binding.loginRegisterLayout.setVisibility(View.GONE);
                    binding.loginSkit.setVisibility(View.VISIBLE);
                    break;
            }
            return true;
        }
    });

    /**
     * Platform of the most recent third-party button tap.
     */
    public SHARE_MEDIA currentMedia;
    UMShareAPI shareApi;

    /**
     * callbacks handle thirtd party login operations
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // no-op
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null data map is ignored. Each platform gives its user id under its own key
            // (openid, unionid or id), and the matching oauth string is sent with it to the
            // server.
            if (data != null) {
                String userName = data.get("screen_name");
                String gender = data.get("gender");
                String iconUrl = data.get("profile_image_url");
                switch (platform) {
                    case QQ:
                        String qqId = data.get("openid");
                        requestOAuthLogin(userName, gender, iconUrl, qqId, "qq");
                        break;

                    case WEIXIN:
                        String weChatId = data.get("unionid");
                        requestOAuthLogin(userName, gender, iconUrl, weChatId, "weixin");
                        break;

                    case SINA:
                        String code = data.get("id");
                        requestOAuthLogin(userName, gender, iconUrl, code, "weibo");
                        break;

                    default:
                        break;
                }
            }
        }

        // Shows the SDK's error text, then leaves the login screen.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable errInfo) {
            Toast.makeText(LoginActivity.this, errInfo.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: findViews reads fields from the binding that bindLayout creates, and
        // initUi uses the cached views. Listeners are attached last, so the startup sign-in
        // attempt in initUi runs before any tap can arrive.
        super.onCreate(savedInstanceState);
        bindLayout();
        findViews();
        initUi();
        setListeners();
    }

    /**
     * All nine clickable views share onClick. The three watchers only ever clear the typing flags.
     */
    private void setListeners() {
        loginTab.setOnClickListener(this);
        registerTab.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        resetPwdButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);

        // count is the number of characters inserted by this change. A deletion reports 0 and
        // clears the flag; typing one character reports 1 and leaves it as it was.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count <= 0) {
                    phoneTyped = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Same rule for the password field; it clears the shared phoneTyped flag.
        binding.pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count <= 0) {
                    phoneTyped = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Same rule for the verification-code field, clearing codeTyped.
        binding.yzmEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count <= 0) {
                    codeTyped = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking keyed by the simple class name; the start and resume calls here
        // pair with the end and pause calls in onPause.
        MobclickAgent.onPageStart(LoginActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(LoginActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * initShare sets loginMode to true before attemptSignIn runs, so the startup attempt returns
     * quietly while both fields are empty. On this first call showLoginTab plays the fade-out
     * because loginFadeInPlayed is still false.
     */
    private void initUi() {
        resetTabColors();
        initShare();
        initSlidr();
        showLoginTab();
        attemptSignIn();
    }

    /**
     * Both mode flags begin true here, which keeps the "all empty" toasts quiet until a tab is
     * tapped.
     */
    private void initShare() {
        loginMode = true;
        registerMode = true;
        titleView.setText(getResources().getString(R.string.login_register_text));
        shareApi = UMShareAPI.get(this);  // init third party share module

        // clear user info
        shareApi.deleteOauth(this, SHARE_MEDIA.QQ, authListener);
        shareApi.deleteOauth(this, SHARE_MEDIA.SINA, authListener);
        shareApi.deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);

    }

    /**
     * Some views come from the binding and some from findViewById, so the ids used here must exist
     * in activity_login.
     */
    private void findViews() {
        titleView = findViewById(R.id.message_title);
        backView = findViewById(R.id.tv_back);

        loginTab = binding.loginTabText;
        registerTab = binding.registerTabText;
        forgetPwdView = binding.forgetPwdText;
        forgetPanel = binding.resetPwdCard;
        pwdEdit = binding.pwdEdit;
        codeEdit = binding.yzmEdit;
        getCodeView = binding.getYzmText;
        loadContainer = binding.animCardView;
        phoneEdit = findViewById(R.id.et_phone);
        resetPwdButton = binding.resetPwdButton;
        qqLayout = findViewById(R.id.qq_rl);
        wechatLayout = findViewById(R.id.wechat_rl);
        sinaLayout = findViewById(R.id.sina_rl);
    }

    private void bindLayout() {
        // Inflates activity_login, sets it as the content view and returns the generated binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    public void onClick(View view) {
        // The ids handled here must match the views registered in setListeners; any other id falls
        // through to default and is ignored.
        switch (view.getId()) {
            case R.id.login_reset_pwd:
                // reset password process
                attemptResetPwd();
                break;

            // Tapping the register tab switches the UI and at once tries to register with the
            // current field contents. For example, with phone and password filled but the code
            // empty, validateInput shows the code toast and sends no request.
            case R.id.tv_register:
                // register process
                registerMode = false;
                showRegisterTab();
                attemptRegister();
                break;

            // Tapping the login tab behaves the same way: it switches the UI and immediately tries
            // a password login with what is already typed.
            case R.id.tv_login:
                // login process
                loginMode = false;
                showLoginTab();
                attemptSignIn();
                break;

            // The panel switch is queued before the SDK call, so it still happens DELAY_LONG_MS
            // later while the platform's authorization runs; the outcome arrives in authListener.
            case R.id.sina_rl:
                currentMedia = SHARE_MEDIA.SINA;
                uiHandler.sendEmptyMessageDelayed(MSG_SHOW_THIRD_LOGIN, DELAY_LONG_MS);
                UMShareAPI.get(this).getPlatformInfo(this, currentMedia, authListener);
                break;

            case R.id.qq_rl:
                currentMedia = SHARE_MEDIA.QQ;
                uiHandler.sendEmptyMessageDelayed(MSG_SHOW_THIRD_LOGIN, DELAY_LONG_MS);
                UMShareAPI.get(this).getPlatformInfo(this, currentMedia, authListener);
                break;

            case R.id.wechat_rl:
                currentMedia = SHARE_MEDIA.WEIXIN;
                uiHandler.sendEmptyMessageDelayed(MSG_SHOW_THIRD_LOGIN, DELAY_LONG_MS);
                UMShareAPI.get(this).getPlatformInfo(this, currentMedia, authListener);
                break;

            // Shows the forgot-password card and code row. Actually resetting the password goes
            // through the reset button case above.
            case R.id.et_get_yzm:
                // get verify code
                sendVerifyCode();
                break;

            case R.id.login_tv_forget_pwd:
                // reset password
                showForgotPanel();
                break;

            case R.id.tv_back:
                finish();
                break;

            default:
                break;

        }
    }


    /**
     * reset password
     */
    private void attemptResetPwd() {
        // Checks run in a fixed order: emptiness of all three fields, then phone format, then
        // password rules. Because of the short-circuit, the password is checked only when the
        // phone is valid, so at most one format toast appears.
        String phone = phoneEdit.getText().toString();
        String password = pwdEdit.getText().toString();
        String code = codeEdit.getText().toString();
        boolean invalid = validateInput(phone, password, code);
        if (invalid) {
            return;
        }

        // send reset request to server
        if (validatePhone(phone) && validatePassword()) {
            String deviceId = CommonUtils.getDeviceId(LoginActivity.this);
            // If the digest throws, tokenStr stays null and the request is still sent.
            String tokenStr = null;
            try {
                tokenStr = EncryptUtils.digest(deviceId + "SALT_PLACEHOLDER");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // The spinner stays up until a delayed MSG_HIDE_LOADING from one of the response paths
            // removes it.
            showLoading();  // show reset progress dialog
            requestResetPwd(phone, password, code, deviceId, tokenStr);
        }
    }

    /**
     * type "5" selects password reset on this shared endpoint. The password is sent only as a
     * lowercase digest, computed the same way as in register and login so the server can compare
     * stored values. tag(this) lets onDestroy cancel the call.
     */
    private void requestResetPwd(String phone, String password, String code, String deviceId, String tokenStr) {
        String url = "https://api.backend.example/user/index";
        try {
            OkHttpUtils
                    .post()
                    .url(url)
                    .tag(this)
                    .addParams("client", "2")
                    .addParams("h", deviceId)
                    .addParams("phone", phone)
                    .addParams("password", EncryptUtils.digest(password).toLowerCase())      // all letter should be lowercase
                    .addParams("check_code", code)
                    .addParams("token", tokenStr)
                    .addParams("type", "5")
                    .build()
                    .execute(new StringCallback() {
                        // Network failure: toast, then hide the spinner after DELAY_SHORT_MS,
                        // keeping what the user typed.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_noNet_text));
                            hideLoadingLater();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handleResetResponse(response);
                        }
                    });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * optInt returns 0 and optString returns "" when a key is missing, so a reply without "code"
     * takes the failure path. For example {"code":1} clears the fields and toasts success, while
     * {"code":0,"msg":"x"} makes onLoginFailed toast "x".
     */
    private void handleResetResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            int respCode = obj.optInt("code");
            loginMsg = obj.optString("msg");
            if (respCode == 1) {
                // password reset succeeded
                phoneEdit.setText("");
                pwdEdit.setText("");
                codeEdit.setText("");
                CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_reSetPwd_text));
                hideLoadingLater();
            } else {
                onLoginFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            hideLoadingLater();
        }
    }

    /**
     * Used by MSG_FINISH_FORM. It stops any running countdown and puts the code button back to its
     * clickable, blue "get code" state, the same state CodeTimer.onFinish leaves.
     */
    private void resetCodeButton() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        getCodeView.setText(getResources().getString(R.string.login_yzm_text));
        getCodeView.setTextColor(getResources().getColor(R.color.color_textBlue));
        getCodeView.setClickable(true);
    }

    /**
     * Failure path of the reset flow: clears all three fields, shows the server message kept in
     * loginMsg, and hides the spinner after DELAY_SHORT_MS.
     */
    private void onLoginFailed() {
        phoneEdit.setText("");
        pwdEdit.setText("");
        codeEdit.setText("");
        CommonUtils.showToast(LoginActivity.this, loginMsg);
        hideLoadingLater();
    }

    /**
     * attempt to register
     */
    private void attemptRegister() {
        // A plain pass-through, so the register tab and any other caller share one entry point.
        doRegister();
    }

    /**
     * Same validation chain as the reset flow: stop if any field is empty, then check the phone,
     * then the password only when the phone is valid.
     */
    private void doRegister() {
        String phone = phoneEdit.getText().toString();
        String password = pwdEdit.getText().toString();
        String code = codeEdit.getText().toString();
        boolean invalid = validateInput(phone, password, code);
        boolean validPhone;
        boolean validPwd;
        if (invalid) {
            return;
        }
        // send register request to server
        validPhone = validatePhone(phone);
        validPwd = validPhone && validatePassword();
        if (validPhone && validPwd) {
            String deviceId = CommonUtils.getDeviceId(LoginActivity.this);
            String tokenStr = null;
            try {
                tokenStr = EncryptUtils.digest(deviceId + "SALT_PLACEHOLDER");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            showLoading();  // show register progress dialog
            requestRegister(phone, password, code, deviceId, tokenStr);
        }
    }

    /**
     * send register request to server
     */
    private void requestRegister(String phone, String password, String code, String deviceId, String tokenStr) {
        // Identical to the reset request except for type "1", which selects registration.
        String url = "https://api.backend.example/user/index";
        try {
            OkHttpUtils
                    .post()
                    .url(url)
                    .tag(this)
                    .addParams("client", "2")
                    .addParams("h", deviceId)
                    .addParams("phone", phone)
                    .addParams("password", EncryptUtils.digest(password).toLowerCase())      // all letter should be lowercase
                    .addParams("check_code", code)
                    .addParams("token", tokenStr)
                    .addParams("type", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_noNet_text));
                            hideLoadingLater();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handleRegisterResponse(response);
                        }
                    });

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is mapped onto UserInfo with Gson. Both branches schedule MSG_FINISH_FORM, so the
     * spinner and code button are reset DELAY_SHORT_MS later whatever the result. Only success
     * saves the returned user with saveUserInfo.
     */
    private void handleRegisterResponse(String response) {
        Gson gson = new Gson();
        UserInfo userInfo = gson.fromJson(response, UserInfo.class);
        int respCode = userInfo.getCode();
        registerMsg = userInfo.getMsg();
        if (respCode == 1) {
            // register success
            phoneEdit.setText("");
            pwdEdit.setText("");
            codeEdit.setText("");
            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_register_success_text));
            saveUserInfo(userInfo);
            resetFormLater();
        } else {
            onRegisterFailed();
        }
    }

    /**
     * Hides the spinner after DELAY_SHORT_MS so a toast shown just before stays readable over the
     * form.
     */
    private void hideLoadingLater() {
        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, DELAY_SHORT_MS);
    }

    /**
     * Queues the full form reset after DELAY_SHORT_MS, which also cancels the countdown and
     * empties all three fields.
     */
    private void resetFormLater() {
        uiHandler.sendEmptyMessageDelayed(MSG_FINISH_FORM, DELAY_SHORT_MS);
    }

    /**
     * Needs getInfo() to be non-null, which holds only for the success reply that reaches this
     * point. apply writes the "xc_registerUserInfo" file asynchronously, so the in-memory values
     * can be read at once.
     */
    private void saveUserInfo(UserInfo userInfo) {
        String client = userInfo.getInfo().getClient();
        String create_at = userInfo.getInfo().getCreate_at();
        String face = userInfo.getInfo().getFace();
        String name = userInfo.getInfo().getName();
        String pwd = userInfo.getInfo().getPassword();
        String phone = userInfo.getInfo().getPhone();
        String sex = userInfo.getInfo().getSex();
        String user_id = userInfo.getInfo().getUser_id();
        registerPrefs = getSharedPreferences("xc_registerUserInfo", MODE_PRIVATE);
        registerPrefs.edit().putString("phone", phone)
                .putString("pwd", pwd)
                .putString("sex", sex)
                .putString("user_id", user_id)
                .putString("name", name)
                .putString("face", face)
                .putString("create_at", create_at)
                .putString("client", client)
                .apply();
    }

    /**
     * Same clearing and toast as onLoginFailed but uses registerMsg and the full MSG_FINISH_FORM
     * reset.
     */
    private void onRegisterFailed() {
        phoneEdit.setText("");
        pwdEdit.setText("");
        codeEdit.setText("");
        CommonUtils.showToast(LoginActivity.this, registerMsg);
        resetFormLater();
    }

    /**
     * Returns true to mean "stop", and false only when all three fields are non-empty.
     * TextUtils.isEmpty tests for length zero, so a field holding only spaces counts as filled.
     * Checks run in the order phone, password, code and stop at the first empty one; for example
     * an empty password with a filled code shows the password toast.
     */
    private boolean validateInput(String phone, String password, String code) {
        boolean emptyInput = true;
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(password) && TextUtils.isEmpty(code)) {
            phoneEdit.setText("");
            pwdEdit.setText("");
            codeEdit.setText("");
            // When all three are empty, the toast shows only after the register tab has been
            // tapped and a typing flag is set.
            if (!registerMode && (phoneTyped || hasEmptyHint || codeTyped)) {
                CommonUtils.showToast(this, "请填写信息!");
            }

        } else if (TextUtils.isEmpty(phone)) {
            phoneEdit.setText("");
            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_input_phone_text));
        } else if (TextUtils.isEmpty(password)) {
            pwdEdit.setText("");
            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_input_pwd_text));
        } else if (TextUtils.isEmpty(code)) {
            codeEdit.setText("");
            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_input_yzm_success_text));
        } else {
            emptyInput = false;
        }
        return emptyInput;
    }

    /**
     * do login process
     */
    private void attemptSignIn() {
        // A plain pass-through used both at startup and by the login tab.
        doLogin();
    }

    /**
     * validate the user information and send login request to server
     */
    private void doLogin() {
        // Same chain as doRegister minus the code field: emptiness first, then phone format, then
        // password rules only if the phone is valid.
        String phone = phoneEdit.getText().toString();
        String password = pwdEdit.getText().toString();
        boolean emptyInput = validateLoginInput(phone, password);
        boolean validPhone;
        boolean validPwd;
        if (emptyInput) {
            return;
        }

        // send login request to server
        validPhone = validatePhone(phone);
        validPwd = validPhone && validatePassword();
        if (validPhone && validPwd) {
            String deviceId = CommonUtils.getDeviceId(LoginActivity.this);
            String tokenStr = null;
            try {
                tokenStr = EncryptUtils.digest(deviceId + "SALT_PLACEHOLDER");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            showLoading();  // show login progress dialog
            requestPasswordLogin(phone, password, deviceId, tokenStr);
        }
    }

    /**
     * check password length and rule
     *
     * @return boolean
     */
    private boolean validatePassword() {
        // Reads the field directly rather than taking a parameter. An empty value returns false
        // with no toast because callers have already checked it. For example "abc12" is too short
        // and keeps its text, while a six-character value failing isValidPassword is toasted and
        // cleared.
        String password = pwdEdit.getText().toString();

        boolean validPwd = false;
        if (!TextUtils.isEmpty(password)) {
            if (password.length() < 6) {
                CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_pwd_length_text));
            } else if (!CommonUtils.isValidPassword(password)) {
                CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_pwd_rule_text));
                pwdEdit.setText("");
            } else {
                validPwd = true;
            }
        }
        return validPwd;
    }

    /**
     * Clearing the container first keeps at most one LoadView in it. The new instance is kept in
     * loadView so the handler messages can stop it later.
     */
    private void showLoading() {
        loadContainer.removeAllViews();
        loadView = new LoadView(this);
        loadContainer.addView(loadView);
        loadContainer.setVisibility(View.VISIBLE);
    }

    /**
     * request user information to validate login
     *
     * @param phone      user phone number
     * @param password   the login password
     * @param deviceId the device identity
     * @param tokenStr   the token code
     */
    private void requestPasswordLogin(String phone, String password, String deviceId, String tokenStr) {
        // type "2" selects password login; unlike register and reset it sends no check_code.
        String url = "https://api.backend.example/user/index";
        try {
            OkHttpUtils
                    .post()
                    .url(url)
                    .tag(this)
                    .addParams("client", "2")
                    .addParams("h", deviceId)
                    .addParams("phone", phone)
                    .addParams("password", EncryptUtils.digest(password).toLowerCase())      // all letter should be lowercase
                    .addParams("token", tokenStr)
                    .addParams("type", "2")
                    .build()
                    .execute(new StringCallback() {
                        // Network failure schedules MSG_RESET_FORM rather than MSG_HIDE_LOADING,
                        // so phone and password are cleared too.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            onNetworkError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handleLoginResponse(response);
                        }
                    });

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * loginPrefs must be fetched before saveLoginInfo, which writes through it. Because
     * LoginSuccessBean is posted as a sticky event, subscribers that register after this activity
     * finishes still receive it.
     */
    private void handleLoginResponse(String response) {
        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(response, LoginBean.class);
        int respCode = loginBean.getCode();
        if (respCode == 1) {
            // login success
            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_login_success_text));
            loginPrefs = getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE);
            saveLoginInfo(response);
            LoginSuccessBean loginSuccessBean = new LoginSuccessBean();
            loginSuccessBean.setLoginSuccess(true);
            EventBus.getDefault().postSticky(loginSuccessBean);
            finish();
        } else {
            // login failed
            try {
                handleLoginError(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * save user information
     *
     * @param response login response
     */
    private void saveLoginInfo(String response) {
        // The response is parsed again here rather than reusing the caller's bean.
        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(response, LoginBean.class);
        List<?> listLoveObj = loginBean.getInfo().getLike_wa_id();
        // Each liked entry's string form is appended with no separator, and the separators are
        // rebuilt further down.
        StringBuffer likeBuffer = new StringBuffer();
        for (int i = 0; i < listLoveObj.size(); i++) {
            likeBuffer.append(listLoveObj.get(i));
        }
        // Both edits are applied in call order, so keys left from an earlier login are removed and
        // the new values written after them remain.
        loginPrefs.edit().clear().apply();
        loginPrefs.edit().putString("phone", loginBean.getInfo().getPhone())
                .putString("sex", loginBean.getInfo().getSex())
                .putString("user_id", loginBean.getInfo().getUser_id())
                .putString("name", loginBean.getInfo().getName())
                .putString("face", loginBean.getInfo().getFace())
                .putString("like_wa_id", likeBuffer.toString())
                .putBoolean("isLogin", true)
                .putString("create_at", loginBean.getInfo().getCreate_at()).apply();
        // Each "{" is dropped and each "}" becomes ",": for example "{a}{b}" turns into "a,b,",
        // which split turns into ["a","b"] because trailing empty strings are discarded.
        String likeText = likeBuffer.toString().replace("{", "");
        String likeList = likeText.replace("}", ",");
        final String[] likeIds = likeList.split(",");
        // Liked ids go into LoveDao only while loginFadeInPlayed is true, that is, while the login
        // tab was the last one shown. Empty pieces and the literal "wp_id=0" are skipped.
        if (loginFadeInPlayed) {
            WallPagerLove love;
            for (String imageId : likeIds) {
                love = new WallPagerLove();
                if (!TextUtils.isEmpty(imageId) && !TextUtils.equals("wp_id=0", imageId)) {
                    love.setImageID(imageId);
                    LoveDao.insertLove(love);
                }
            }
        }

        // The face URL is posted as a bare sticky String event. The nick event carries the name,
        // or a fixed prompt when the name is empty.
        EventBus.getDefault().postSticky(loginBean.getInfo().getFace());
        EventBusNick nickEvent = new EventBusNick();
        nickEvent.setNick(true);
        if (TextUtils.isEmpty(loginBean.getInfo().getName())) {
            nickEvent.setNickString("去设置昵称");
            EventBus.getDefault().postSticky(nickEvent);
        } else {
            nickEvent.setNickString(loginBean.getInfo().getName());
            EventBus.getDefault().postSticky(nickEvent);
        }
    }

    /**
     * save user information
     *
     * @param response login response
     */
    private void saveThirdLoginInfo(String response) {
        // Mirrors saveLoginInfo but reads from getResult() of the third-party reply, writes no
        // phone key, and takes the empty-name prompt from a string resource.
        Gson gson = new Gson();
        ThirdLoginBean thirdLoginBean = gson.fromJson(response, ThirdLoginBean.class);
        List<?> listLoveObj = thirdLoginBean.getResult().getLike_wa_id();
        StringBuilder likeBuffer = new StringBuilder();
        for (int i = 0; i < listLoveObj.size(); i++) {
            likeBuffer.append(listLoveObj.get(i));
        }
        // Same ordering as in saveLoginInfo: the clear is applied first, then these keys.
        loginPrefs.edit().clear().apply();
        loginPrefs.edit()
                .putString("sex", thirdLoginBean.getResult().getSex())
                .putString("user_id", thirdLoginBean.getResult().getUser_id())
                .putString("name", thirdLoginBean.getResult().getName())
                .putString("face", thirdLoginBean.getResult().getFace())
                .putString("like_wa_id", likeBuffer.toString())
                .putBoolean("isLogin", true)
                .putString("create_at", thirdLoginBean.getResult().getCreate_at()).apply();
        // Same "{a}{b}" to ["a","b"] rebuild of the liked id list as in saveLoginInfo.
        String likeText = likeBuffer.toString().replace("{", "");
        String likeList = likeText.replace("}", ",");
        final String[] likeIds = likeList.split(",");
        if (loginFadeInPlayed) {
            WallPagerLove love;
            for (String imageId : likeIds) {
                love = new WallPagerLove();
                if (!TextUtils.isEmpty(imageId) && !TextUtils.equals("wp_id=0", imageId)) {
                    love.setImageID(imageId);
                    LoveDao.insertLove(love);
                }
            }
        }

        // The face URL and nick are published as sticky events, exactly as after a password login.
        EventBus.getDefault().postSticky(thirdLoginBean.getResult().getFace());
        EventBusNick nickEvent = new EventBusNick();
        nickEvent.setNick(true);
        if (TextUtils.isEmpty(thirdLoginBean.getResult().getName())) {
            nickEvent.setNickString(getResources().getString(R.string.login_set_nick_text));
            EventBus.getDefault().postSticky(nickEvent);
        } else {
            nickEvent.setNickString(thirdLoginBean.getResult().getName());
            EventBus.getDefault().postSticky(nickEvent);
        }
    }

    /**
     * Throws JSONException when the reply is not a JSON object; the caller only logs it. The
     * container is hidden at once, and the queued MSG_RESET_FORM then removes the LoadView and
     * clears phone and password.
     */
    private void handleLoginError(String response) throws JSONException {
        JSONObject obj = new JSONObject(response);
        String msg = obj.optString("msg");
        CommonUtils.showToast(LoginActivity.this, msg);
        loadContainer.setVisibility(View.GONE);
        uiHandler.sendEmptyMessageDelayed(MSG_RESET_FORM, DELAY_SHORT_MS);
    }

    /**
     * The network toast appears first, then phone and password are cleared and the spinner removed
     * after DELAY_SHORT_MS.
     */
    private void onNetworkError() {
        CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_noNet_text));
        uiHandler.sendEmptyMessageDelayed(MSG_RESET_FORM, DELAY_SHORT_MS);
    }

    /**
     * check user input, make sure user phone number and pwd are not empty
     *
     * @param phone    the phone number
     * @param password the pwd
     * @return true indicate empty
     */
    private boolean validateLoginInput(String phone, String password) {
        // Two-field version of validateInput with the same true-means-stop result. The all-empty
        // toast here is governed by loginMode, while any of the three typing flags, including
        // codeTyped, can enable it.
        boolean emptyInput = true;
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(password)) {
            phoneEdit.setText("");
            pwdEdit.setText("");
            if (!loginMode) {
                if (phoneTyped || hasEmptyHint || codeTyped) {
                    CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_empty_text));
                }
            }
        } else if (TextUtils.isEmpty(phone)) {
            phoneEdit.setText("");
            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_input_phone_text));
        } else if (TextUtils.isEmpty(password)) {
            pwdEdit.setText("");
            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_input_pwd_text));
        } else {
            emptyInput = false;
        }
        return emptyInput;
    }

    /**
     * be sure the phone number is legal
     *
     * @param phone the phone number
     * @return the check result
     */
    private boolean validatePhone(String phone) {
        // An empty phone returns false without a toast. A non-empty phone that fails isValidPhone
        // is toasted and cleared, so the user starts over.
        boolean validPhone = false;
        if (!TextUtils.isEmpty(phone)) {
            if (CommonUtils.isValidPhone(phone)) {
                validPhone = true;
            } else {
                CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_phone_illegal_text));
                phoneEdit.setText("");
            }
        }
        return validPhone;
    }

    /**
     * reset password
     */
    private void showForgotPanel() {
        // Shows the reset card and the code row and hides the forgot-password link card; the
        // fade-in plays only on the first call per activity.
        forgetPanel.setVisibility(View.VISIBLE);
        if (!fadeInPlayed) {
            // play fade in animation
            Animation fadeInAni = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            forgetPanel.startAnimation(fadeInAni);
            fadeInPlayed = true;
        }
        binding.yzmLayout.setVisibility(View.VISIBLE);
        binding.forgetPwdCard.setVisibility(View.INVISIBLE);
    }

    /**
     * register UI
     */
    private void showRegisterTab() {
        // Example sequence: startup leaves loginFadeInPlayed true; the first register tap fades
        // the code row in and swaps the flags; another register tap plays nothing; a login tap
        // fades it out and swaps them back.
        resetTabColors();
        if (!registerFadeInPlayed && loginFadeInPlayed) {
            //play fade in animation
            Animation fadeInAni = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            binding.yzmLayout.startAnimation(fadeInAni);
            registerFadeInPlayed = true;
        }
        //register selected
        registerTab.setBackgroundColor(Color.RED);
        registerTab.setTextColor(Color.WHITE);
        binding.forgetPwdCard.setVisibility(View.INVISIBLE);
        binding.yzmLayout.setVisibility(View.VISIBLE);
        loginFadeInPlayed = false;
        forgetPanel.setVisibility(View.GONE);
    }

    /**
     * login UI
     */
    private void showLoginTab() {
        // The fade-out plays only when arriving from the register tab or on the first call.
        // Clearing registerFadeInPlayed lets the next register tap fade in again.
        resetTabColors();
        //login selected
        loginTab.setBackgroundColor(Color.RED);
        loginTab.setTextColor(Color.WHITE);
        binding.forgetPwdCard.setVisibility(View.VISIBLE);
        binding.yzmLayout.setVisibility(View.INVISIBLE);
        if (!loginFadeInPlayed) {
            // play fade out animation
            Animation fadeOutAni = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            binding.yzmLayout.startAnimation(fadeOutAni);
            loginFadeInPlayed = true;
        }

        registerFadeInPlayed = false;
        forgetPanel.setVisibility(View.GONE);
    }

    /**
     * reset tab color
     */
    public void resetTabColors() {
        // Both tabs go back to white with the normal text color so the caller can highlight just
        // one.
        loginTab.setBackgroundColor(Color.WHITE);
        loginTab.setTextColor(getResources().getColor(R.color.textColor));
        registerTab.setBackgroundColor(Color.WHITE);
        registerTab.setTextColor(getResources().getColor(R.color.textColor));
    }

    /**
     * send verify code to server
     */
    public void sendVerifyCode() {
        // An empty phone does nothing and shows nothing. type "4" with num "1" asks the endpoint
        // to send a code, and no password is needed.
        String phone = phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            boolean validPhone = validatePhone(phone);
            if (validPhone) {
                final String deviceId = CommonUtils.getDeviceId(LoginActivity.this);
                String tokenStr = null;
                try {
                    tokenStr = EncryptUtils.digest(deviceId + "SALT_PLACEHOLDER");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                showLoading();  // show loading dialog
                String url = "https://api.backend.example/user/index";
                OkHttpUtils
                        .post()
                        .url(url)
                        .tag(this)
                        .addParams("client", "2")
                        .addParams("h", deviceId)
                        .addParams("phone", phone)
                        .addParams("token", tokenStr)
                        .addParams("num", "1")
                        .addParams("type", "4")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_noNet_text));
                                hideLoadingLater();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    int respCode = obj.optInt("code");
                                    String respMsg = obj.optString("msg");
                                    // Both outcomes post MSG_CODE_SENT, so the countdown starts
                                    // whether or not the server accepted the request; a rejection
                                    // also shows its message and clears the phone.
                                    if (respCode == 1) {
                                        // send verify code success
                                        CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_yzm_already_send_text));
                                        showCodeSentLater();
                                    } else {
                                        CommonUtils.showToast(LoginActivity.this, respMsg);
                                        phoneEdit.setText("");
                                        showCodeSentLater();
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not a JSON object only hides the spinner and
                                    // starts no countdown.
                                    e.printStackTrace();
                                    hideLoadingLater();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Starts the countdown DELAY_SHORT_MS after the reply, through the MSG_CODE_SENT branch.
     */
    private void showCodeSentLater() {
        uiHandler.sendEmptyMessageDelayed(MSG_CODE_SENT, DELAY_SHORT_MS);
    }

    /**
     * cancel pending work and release view references
     */
    @Override
    protected void onDestroy() {
        // Tagged requests are cancelled first so no callback reaches the views nulled below.
        // removeCallbacksAndMessages(null) drops every pending message, including delayed resets
        // and the third-party panel switch.
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        UMShareAPI.get(this).release();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        uiHandler.removeCallbacksAndMessages(null);
        getCodeView = null;
        sinaLayout = null;
        wechatLayout = null;
        qqLayout = null;
        resetPwdButton = null;
        loadContainer = null;
        backView = null;
        loadView = null;
        forgetPanel = null;
        forgetPwdView = null;
        pwdEdit = null;
        titleView = null;
        codeEdit = null;
        registerTab = null;
        loginTab = null;
        loginPrefs = null;
    }

    /**
     * 第三方登录
     *
     * @param userName  用户名
     * @param gender    性别
     * @param iconUrl   用户头像地址
     * @param openId    用户唯一标示
     * @param oAuthType 第三方平台类型
     */
    private void requestOAuthLogin(String userName, String gender, String iconUrl, String openId, String oAuthType) {
        // The device id is read twice, once for "h" and once inside the token digest. Every
        // outcome finishes the activity; success stores the reply with saveThirdLoginInfo and
        // posts the same sticky LoginSuccessBean as a password login.
        String url = "https://api.backend.example/User/OAuth";
        try {
            OkHttpUtils.post().url(url).tag(this)
                    .addParams("client", "2")
                    .addParams("h", CommonUtils.getDeviceId(LoginActivity.this))
                    .addParams("uid", openId)
                    .addParams("name", userName)
                    .addParams("iconurl", iconUrl)
                    .addParams("gender", gender)
                    .addParams("oauth", oAuthType)
                    .addParams("token", EncryptUtils.digest(CommonUtils.getDeviceId(LoginActivity.this) + "SALT_PLACEHOLDER"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_noNet_text));
                            finish();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            ThirdLoginBean thirdLoginBean = gson.fromJson(response, ThirdLoginBean.class);
                            int respCode = thirdLoginBean.getCode();
                            if (respCode == 1) {
                                // login success
                                CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_login_success_text));
                                loginPrefs = getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE);
                                saveThirdLoginInfo(response);
                                LoginSuccessBean loginSuccessBean = new LoginSuccessBean();
                                loginSuccessBean.setLoginSuccess(true);
                                EventBus.getDefault().postSticky(loginSuccessBean);
                                finish();
                            } else {
                                // 登录失败
                                String msg = thirdLoginBean.getMsg();
                                CommonUtils.showToast(LoginActivity.this, msg);
                                finish();
                            }
                        }
                    });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it updates the activity's getCodeView directly. For example a tick with
     * 45,300 ms left shows "45" followed by the retry suffix, since integer division drops the
     * remainder.
     */
    class CodeTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Puts the code button back to the same state resetCodeButton gives it.
         */
        @Override
        public void onFinish() {
            //倒计时结束调用
            getCodeView.setText(getResources().getString(R.string.login_yzm_text));
            getCodeView.setClickable(true);
            getCodeView.setTextColor(getResources().getColor(R.color.color_textBlue));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //每隔countDownInterval调用
            getCodeView.setClickable(false);
            getCodeView.setText(millisUntilFinished / 1000 + getResources().getString(R.string.login_s_retry));
            getCodeView.setTextColor(getResources().getColor(R.color.color_textGray));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // init slide return function
    private void initSlidr() {
        // Lets the user swipe from the left edge to close the screen. edgeSize 0.3f sets how far
        // in from that edge a swipe may start, and the scrim fades from alpha 0.8 to 0 as the
        // screen slides away.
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

}
