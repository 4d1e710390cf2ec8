/*
 * Lets the signed-in user change either their nickname or their sex, chosen by a type extra in the
 * launching intent. onCreate inflates the layout, caches its views, reads the extras to pick which
 * input is shown and prefill it, then wires the two buttons. The save button routes to a nickname
 * submit or a sex submit. Each one validates locally and posts the change with a device-derived
 * token. When the server answers with code 1, it writes the new value to the "xc_loginUserInfo"
 * preferences, posts a sticky EventBus event and closes. Requests are tagged with the activity so
 * onDestroy can cancel any still pending.
 */
package cyvonix.com.xcwallpaper.activities;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.EventBusNick;
import cyvonix.com.xcwallpaper.bean.EventBusSex;
import cyvonix.com.xcwallpaper.databinding.ActivityUpDateNickBinding;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;

public class UpDateNickActivity extends BaseActivity implements View.OnClickListener {

    private ActivityUpDateNickBinding mBinding;
    public static final String TYPE_SEX = "sex";
    public static final String TYPE_NICK = "nick";
    /**
     * Holds either TYPE_SEX or TYPE_NICK as read from the intent; onClick sends every value other
     * than TYPE_NICK to the sex path.
     */
    public String updateType;
    /**
     * Sent unchanged as the user_id parameter of both update requests; stays null when the intent
     * has no extras.
     */
    public String userId;
    public TextView backButton;
    public TextView confirmButton;
    public EditText nickInput;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public TextView titleText;
    public SpinKitView loadingView;
    public static final String SEX_MALE = "1";
    public static final String SEX_FEMALE = "2";
    /**
     * Kept in a field rather than a local because the response callback reads it after the request
     * returns, to store and broadcast the same value that was sent.
     */
    private int selectedSex;
    /**
     * Upper bound in chars, so a 17-character name passes and an 18-character one is rejected
     * before any request is made.
     */
    public static final int NICK_MAX_LENGTH = 17;
    /**
     * The {1,} quantifier means an empty string never matches, but submitNick checks emptiness
     * first so the user sees the more specific message.
     */
    public static final String NICK_PATTERN = "^[\u4E00-\u9FA50-9a-zA-Z_]{1,}$";//所有汉字数字字母下划线

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bindViews reads fields of mBinding, and initData writes into the cached
        // views, so the binding must exist first and the views must be cached before initData
        // runs.
        initBinding();
        bindViews();
        initData();
        bindListeners();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(UpDateNickActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UpDateNickActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void bindViews() {
        backButton = mBinding.tvBack;
        confirmButton = mBinding.nicSave;
        nickInput = mBinding.etNick;
        loadingView = mBinding.spinKit;
        maleRadio = mBinding.cbMan;
        femaleRadio = mBinding.cbWomen;
        titleText = mBinding.title;
    }

    private void initData() {
        initSlidr();
        // getExtras returns null when the intent carries no extras; then nothing is configured and
        // both userId and updateType stay null.
        Bundle incomingBundle = getIntent().getExtras();
        if (incomingBundle != null) {
            String keyForId = getResources().getString(R.string.sex_nick_user_id_text);
            String keyForType = getResources().getString(R.string.sex_nick_type_text);
            String keyForValue = getResources().getString(R.string.sex_nick_sex_value_text);
            userId = incomingBundle.getString(keyForId);
            updateType = incomingBundle.getString(keyForType);
            // One extra serves both modes: for a nickname edit it holds the current nick to
            // prefill, and for a sex edit it holds the current sex code.
            String preCheckedValue = incomingBundle.getString(keyForValue);
            // A switch on a String compares with equals; a type matching neither constant leaves
            // the layout's default visibility in place.
            switch (updateType) {
                case TYPE_SEX:
                    titleText.setText(getResources().getString(R.string.sex_nick_sex_update_text));
                    mBinding.nickText.setVisibility(View.GONE);
                    mBinding.linearNick.setVisibility(View.GONE);
                    mBinding.radioGroup.setVisibility(View.VISIBLE);
                    break;
                case TYPE_NICK:
                    titleText.setText(getResources().getString(R.string.sex_nick_nick_update_text));
                    mBinding.etNick.setText(preCheckedValue);
                    mBinding.nickText.setVisibility(View.VISIBLE);
                    mBinding.radioGroup.setVisibility(View.GONE);
                    mBinding.linearNick.setVisibility(View.VISIBLE);
                    break;
            }
            // Runs in both modes, but it preselects a radio button only when the value is exactly
            // "1" or "2", so a typical nickname leaves the group unchecked; for example, "2"
            // checks cb_women.
            if (preCheckedValue != null) {
                if (preCheckedValue.equals(SEX_FEMALE)) {
                    mBinding.radioGroup.check(R.id.cb_women);
                } else if (preCheckedValue.equals(SEX_MALE)) {
                    mBinding.radioGroup.check(R.id.cb_man);
                }
            }
        }
    }

    private void initBinding() {
        // Setting the content through DataBindingUtil both inflates the layout and returns the
        // generated binding whose fields bindViews reads.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_up_date_nick);
    }

    private void submitNick() {
        // Final so the anonymous callback can store and broadcast the exact text that was
        // submitted.
        final String nickText = nickInput.getText().toString();
        boolean match = Pattern.matches(NICK_PATTERN, nickText);
        // The checks run in this order and stop at the first failure, each with its own toast: ""
        // fails as empty, a 20-char name fails as too long, and "a b" fails the pattern because of
        // the space.
        if (TextUtils.isEmpty(nickText)) {
            CommonUtils.showToast(this, getResources().getString(R.string.sex_nick_input_nick_text));
            return;
        } else if (nickText.length() > NICK_MAX_LENGTH) {
            CommonUtils.showToast(this, getResources().getString(R.string.sex_nick_nick_length_text));
            return;
        } else if (!match) {
            CommonUtils.showToast(this, getResources().getString(R.string.sex_nick_input_un_legal_text));
            return;
        }
        // The spinner stays visible until one of the callback paths below hides it again.
        loadingView.setVisibility(View.VISIBLE);
        // The same device id is sent as "h" and hashed with a fixed suffix into the token.
        String h = CommonUtils.getDeviceId(this);
        String token = null;
        try {
            // If the digest algorithm is unavailable, the exception is printed and token stays
            // null; the request below is still built.
            token = EncryptUtils.digest(h + "YOUR_TOKEN_SALT");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        OkHttpUtils.post()
                .url("https://api.wallpaper.example/user/index")
                .tag(this)
                .addParams("client", "2")
                .addParams("h", h)
                .addParams("user_id", userId)
                .addParams("name", nickText)
                .addParams("token", token)
                .addParams("type", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only hides the spinner and shows a network toast;
                        // the typed nickname is kept so the user can retry.
                        loadingView.setVisibility(View.GONE);
                        CommonUtils.showToast(UpDateNickActivity.this, getResources().getString(R.string.net_no_text));
                    }

                    public void handleResponse(String response, int id) {
                        try {
                            JSONObject jb = new JSONObject(response);
                            // optInt returns 0 when "code" is missing or not numeric, which lands
                            // in the failure branch; only 1 counts as success.
                            int code = jb.optInt("code");
                            if (code == 1) {
                                CommonUtils.showToast(UpDateNickActivity.this, getResources().getString(R.string.sex_nick_update_success_text));
                                // The cached profile name is written only after the server answers
                                // with code 1.
                                SharedPreferences preferences = getSharedPreferences("xc_loginUserInfo", MODE_PRIVATE);
                                preferences.edit().putString("name", nickText).apply();
                                EventBusNick eventBusNick = new EventBusNick();
                                eventBusNick.setNick(true);
                                eventBusNick.setNickString(nickText);
                                // postSticky keeps the event in EventBus, so a subscriber that
                                // registers after this activity finishes still receives the new
                                // nick.
                                EventBus.getDefault().postSticky(eventBusNick);
                                finish();
                            } else {
                                CommonUtils.showToast(UpDateNickActivity.this, getResources().getString(R.string.sex_nick_update_fail_text));
                                // On a rejected update the input is cleared, so the user must type
                                // a name again.
                                nickInput.setText("");
                            }
                            loadingView.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingView.setVisibility(View.GONE);
                            CommonUtils.showToast(UpDateNickActivity.this, getResources().getString(R.string.sex_nick_update_fail_text));
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.nicSave:
                // Calling equals on updateType requires it to have been set from the intent before
                // the save button is tapped.
                if (updateType.equals(TYPE_NICK)) {
                    submitNick();
                } else {
                    submitSex();
                }
                break;
        }
    }

    private void submitSex() {
        // getCheckedRadioButtonId returns -1 when nothing is selected, which fails the check
        // below.
        int checkedId = mBinding.radioGroup.getCheckedRadioButtonId();
        if (checkedId != R.id.cb_man && checkedId != R.id.cb_women) {
            CommonUtils.showToast(UpDateNickActivity.this, getResources().getString(R.string.sex_nick_check_sex_text));
            return;
        }
        // Maps the choice to the same codes that SEX_MALE and SEX_FEMALE use when reading the
        // incoming value: man gives 1 and woman gives 2.
        if (checkedId == R.id.cb_man) {
            selectedSex = 1;
        } else {
            selectedSex = 2;
        }
        loadingView.setVisibility(View.VISIBLE);
        String hashValue = CommonUtils.getDeviceId(UpDateNickActivity.this);
        String token = null;
        try {
            token = EncryptUtils.digest(hashValue + "YOUR_TOKEN_SALT");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        OkHttpUtils.post()
                .url("https://api.wallpaper.example/user/index")
                .tag(this)
                .addParams("client", "2")
                .addParams("h", hashValue)
                .addParams("user_id", userId)
                .addParams("sex", selectedSex + "")
                .addParams("token", token)
                .addParams("type", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingView.setVisibility(View.GONE);
                        CommonUtils.showToast(UpDateNickActivity.this, getResources().getString(R.string.net_no_text));
                    }

                    public void handleResponse(String response, int id) {
                        try {
                            JSONObject jb = new JSONObject(response);
                            int code = jb.optInt("code");
                            if (code == 1) {
                                CommonUtils.showToast(UpDateNickActivity.this, getResources().getString(R.string.sex_update_success_text));
                                SharedPreferences preferences = getSharedPreferences(
                                        "xc_loginUserInfo", MODE_PRIVATE);
                                // Stored under "sex" as the same string code that was sent, for
                                // example "1".
                                preferences.edit().putString("sex", selectedSex + "").apply();
                                EventBusSex eventBusSex = new EventBusSex();
                                eventBusSex.setSex(true);
                                eventBusSex.setSexString(selectedSex + "");
                                // Sticky for the same reason as the nickname event: a subscriber
                                // that registers later still receives it.
                                EventBus.getDefault().postSticky(eventBusSex);
                                finish();
                            } else {
                                CommonUtils.showToast(UpDateNickActivity.this, getResources().getString(R.string.sex_update_fail_text));
                                // clearCheck empties the group, so the next save without a new
                                // choice is stopped by the -1 check above.
                                mBinding.radioGroup.clearCheck();
                            }
                            loadingView.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingView.setVisibility(View.GONE);
                            CommonUtils.showToast(UpDateNickActivity.this, getResources().getString(R.string.sex_update_fail_text));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any update still in flight, using the tag set on each request, before the view
        // fields are cleared.
        OkHttpUtils.getInstance().cancelTag(this);
        maleRadio = null;
        femaleRadio = null;
        nickInput = null;
        backButton = null;
        confirmButton = null;
        loadingView = null;
        titleText = null;
    }

    private void initSlidr() {
        // Configures swipe-to-close from the left: sensitivity 0.1, a black scrim fading from 0.8
        // alpha to 0, and edge(true) limits where a swipe may start to a strip at the left edge
        // sized by edgeSize.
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
        // Called from initData before the extras are read, so the swipe works whichever mode the
        // screen opens in.
        Slidr.attach(this, config);
    }
}
