/*
 * Robolectric tests of the login screen against the local test server: registration with a check
 * code sent to the phone, password login, a rejected password, input checks, password reset and a
 * third-party sign-in. setUp starts and resets the server, clears the account property and sticky
 * events, then builds the activity. Server answers arrive asynchronously, so each test waits with
 * TestServer.await for a toast, a preference value or the activity finishing. Some tests also call
 * the server's endpoints directly to confirm what it stored.
 */
package cyvonix.com.xcwallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.EventBusNick;
import cyvonix.com.xcwallpaper.bean.LoginSuccessBean;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.bean.WallPagerLove;
import cyvonix.com.xcwallpaper.testing.TestServer;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        // With this property cleared no third-party account is configured;
        // noAccountConfiguredClosesTheScreen relies on that, and the third-party test sets the
        // property again.
        System.clearProperty("umeng.accounts");
        EventBus.getDefault().removeAllStickyEvents();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks and then drains the looper, so immediate reactions such as input-check toasts can be
     * checked right away.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expected texts come from the app's string resources, so the checks follow whatever the
     * resources contain.
     */
    private String text(int id) {
        return activity.getString(id);
    }

    /**
     * Advances the looper clock by one second so delayed steps after a server answer can run.
     */
    private void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Fills in the phone, requests a code, waits for the code-sent toast, and then reads the code
     * the server recorded for that number.
     */
    private String sendCode(String phone) {
        type(R.id.et_phone, phone);
        click(R.id.et_get_yzm);
        TestServer.await(() -> text(R.string.login_yzm_already_send_text).equals(ShadowToast.getTextOfLatestToast()));
        return TestServer.lastCheckCode(phone);
    }

    @Test
    public void registerWithSentCodeThenLogIn() {
        // Pressed once before any field is filled, and pressed again below to submit.
        click(R.id.tv_register);
        String code = sendCode("13912345678");
        type(R.id.et_pwd, "abc1234");
        type(R.id.et_yzm, code);
        click(R.id.tv_register);
        SharedPreferences registered = activity.getSharedPreferences("xc_registerUserInfo", 0);
        // Registration counts as done once the register preferences hold a user id.
        TestServer.await(() -> registered.contains("user_id"));
        later();
        String userId = registered.getString("user_id", null);
        // Posts to the wallpaper endpoint directly for the new user and wallpaper 3, so the login
        // below has server-side data to bring down.
        TestServer.post("http://api.wallpapers.example/MobileWallpaper/index", "type", "8", "user_id", userId, "wp_id", "3");

        type(R.id.et_phone, "13912345678");
        type(R.id.et_pwd, "abc1234");
        click(R.id.tv_login);
        TestServer.await(activity::isFinishing);

        SharedPreferences login = activity.getSharedPreferences("xc_loginUserInfo", 0);
        assertTrue(login.getBoolean("isLogin", false));
        assertEquals(userId, login.getString("user_id", null));
        assertEquals("13912345678", login.getString("phone", null));
        // Exactly one local favourite, and its image id is stored as the text wp_id=3.
        List<WallPagerLove> loves = LoveDao.queryAll();
        assertEquals(1, loves.size());
        assertEquals("wp_id=3", loves.get(0).getImageID());
        EventBus bus = EventBus.getDefault();
        // Three sticky events are expected: the success flag, the face string equal to the saved
        // preference, and a nick event that carries the login_set_nick_text string.
        assertTrue(bus.getStickyEvent(LoginSuccessBean.class).getLoginSuccess());
        assertEquals(login.getString("face", null), bus.getStickyEvent(String.class));
        assertEquals(text(R.string.login_set_nick_text), bus.getStickyEvent(EventBusNick.class).getNickString());
    }

    @Test
    public void wrongPasswordShowsServerMsgAndResetsForm() {
        // A password that differs from the one the server holds for this number.
        type(R.id.et_phone, "13800000000");
        type(R.id.et_pwd, "abc1235");
        click(R.id.tv_login);
        // The toast shows the server's message text unchanged.
        TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the delayed reset run before checking that both fields were emptied.
        later();
        assertEquals("", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_pwd)).getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("xc_loginUserInfo", 0).getBoolean("isLogin", false));
    }

    @Test
    public void inputChecksStopBeforeAnyRequest() {
        // Columns are phone, password, code, button and expected toast. A five-digit phone fails
        // the format check; abc12 fails the length check while six characters (abc123) get past
        // it, as the last row shows; characters such as an underscore or an exclamation mark fail
        // the character rule; registering with no code asks for one.
        String[][] cases = {
                {"13800000000", "", "", "login", text(R.string.login_input_pwd_text)},
                {"", "abc123", "", "login", text(R.string.login_input_phone_text)},
                {"12345", "abc123", "", "login", text(R.string.login_phone_illegal_text)},
                {"13800000000", "abc12", "", "login", text(R.string.login_pwd_length_text)},
                {"13800000000", "abc_123!", "", "login", text(R.string.login_pwd_rule_text)},
                {"13900000001", "abc123", "", "register", text(R.string.login_input_yzm_success_text)},
        };
        // The loading container must stay empty and INVISIBLE after every case, which the test
        // takes as proof that no request started.
        ViewGroup loading = activity.findViewById(R.id.anim_cardView);
        for (String[] c : cases) {
            type(R.id.et_phone, c[0]);
            type(R.id.et_pwd, c[1]);
            type(R.id.et_yzm, c[2]);
            click("login".equals(c[3]) ? R.id.tv_login : R.id.tv_register);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            assertEquals(0, loading.getChildCount());
            assertEquals(View.INVISIBLE, loading.getVisibility());
        }
    }

    @Test
    public void resetPasswordWithCode() throws Exception {
        // The forgot-password link reveals the reset card.
        click(R.id.login_tv_forget_pwd);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reset_cardView).getVisibility());
        String code = sendCode("13800000000");
        type(R.id.et_pwd, "newpass1");
        type(R.id.et_yzm, code);
        click(R.id.login_reset_pwd);
        TestServer.await(() -> text(R.string.login_reSetPwd_text).equals(ShadowToast.getTextOfLatestToast()));

        // Logs in directly against the backend with the new password, hashed by
        // EncryptUtils.digest and lowercased, and expects code 1 in the answer.
        String answer = TestServer.post("https://api.backend.example/user/index", "type", "2",
                "phone", "13800000000", "password", EncryptUtils.digest("newpass1").toLowerCase());
        assertEquals(1, new JSONObject(answer).getInt("code"));
    }

    @Test
    public void thirdPartyLoginReachesOAuthAndSavesTheResult() throws Exception {
        // Writes a properties file of account fields and points the system property at it, so the
        // third-party sign-in reads its account from there.
        File accounts = File.createTempFile("accounts", ".properties");
        try (FileOutputStream out = new FileOutputStream(accounts)) {
            out.write("qq.screen_name=小Q\nqq.gender=男\nqq.profile_image_url=http://img.wallpapers.example/q.png\nqq.openid=OPENID42\n"
                    .getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("umeng.accounts", accounts.getPath());
        click(R.id.qq_rl);
        TestServer.await(activity::isFinishing);

        SharedPreferences login = activity.getSharedPreferences("xc_loginUserInfo", 0);
        assertTrue(login.getBoolean("isLogin", false));
        assertEquals("小Q", login.getString("name", null));
        // The gender field is saved as "1".
        assertEquals("1", login.getString("sex", null));
        // Asking the same endpoint again with the same uid returns the same user id, which shows
        // the account was stored on the server.
        String again = TestServer.post("https://api.backend.example/User/OAuth", "oauth", "qq", "uid", "OPENID42");
        assertEquals(login.getString("user_id", null), new JSONObject(again).getJSONObject("result").getString("user_id"));
        assertEquals("小Q", EventBus.getDefault().getStickyEvent(EventBusNick.class).getNickString());
    }

    @Test
    public void noAccountConfiguredClosesTheScreen() {
        // setUp cleared the property, so no account is found and the screen just closes without
        // logging in.
        click(R.id.wechat_rl);
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("xc_loginUserInfo", 0).getBoolean("isLogin", false));
    }
}
