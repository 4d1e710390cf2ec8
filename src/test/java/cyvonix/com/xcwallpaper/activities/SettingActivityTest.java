/*
 * Robolectric tests of the settings screen and the screens it opens: profile display, nickname and
 * sex editing, avatar crop and upload, log out, cache clearing, the version check and the about
 * page. settings() builds the screen and waits until the update text is filled, so each test
 * starts from a settled screen. opened() takes the next started intent and builds that activity
 * from it, so a flow continues across screens with the same extras. Results are checked in three
 * places: the login preferences, the server copy read through serverUser(), and the views of the
 * original settings screen.
 */
package cyvonix.com.xcwallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.EventExitBean;
import cyvonix.com.xcwallpaper.bean.ExitLoginBean;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.bean.MessageDataBean;
import cyvonix.com.xcwallpaper.bean.WallPagerLove;
import cyvonix.com.xcwallpaper.testing.TestServer;
import cyvonix.com.xcwallpaper.utils.AppConstants;
import cyvonix.com.xcwallpaper.widgets.FlowRadioGroup;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The same preferences file that logIn() writes and the assertions read back.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        // Sticky events left by earlier tests would otherwise satisfy the getStickyEvent
        // assertions in the avatar and log-out tests.
        EventBus.getDefault().removeAllStickyEvents();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("xc_loginUserInfo", Context.MODE_PRIVATE);
    }

    /** The seed's user 1 (小C, male) as LoginActivity leaves it. */
    private void logIn() {
        // apply() updates the in-memory preferences at once, so a screen built right afterwards
        // already reads these values.
        prefs.edit().putBoolean("isLogin", true).putString("user_id", "1").putString("name", "小C")
                .putString("sex", "1").putString("face", "").apply();
    }

    /** The seed's user 1 as the server has it now. */
    private static JSONObject serverUser() throws Exception {
        // Logs in as that phone with type 2 and returns the answer's info object, which is the
        // server's current record of the user.
        return new JSONObject(TestServer.post("https://api.backend.example/user/index", "type", "2",
                "phone", "13800000000", "password", "e9a5b934db6905019371cfe0d9a9ede8")).getJSONObject("info");
    }

    private static SettingActivity settings() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // The update text is set only when the version answer arrives, so a non-empty text means
        // the screen's request has finished.
        TestServer.await(() -> activity.updateText.getText().length() > 0);
        return activity;
    }

    private static Activity opened(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent from the queue; building the new activity from
        // it passes on the extras the settings screen set.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void confirmLatestDialog() {
        // Clicks the confirm button of the most recently shown dialog, which the log-out and
        // clear-cache tests open just before calling this.
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm).performClick();
    }

    @Test
    public void loggedOutShowsNoProfileAndNoLogOut() {
        SettingActivity activity = settings();
        assertEquals("暂未登录", activity.nickText.getText().toString());
        // No sex is stored when logged out, and the screen still shows the male label.
        assertEquals("男", activity.sexText.getText().toString());
        assertEquals(R.drawable.logo_loading2, shadowOf(activity.avatarImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.exitLoginCard.getVisibility());
        activity.nickLayout.performClick();
        activity.sexLayout.performClick();
        activity.avatarImage.performClick();
        // None of the three clicks may start an activity or show a dialog while logged out.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggedInShowsNameSexAvatarAndLogOut() {
        logIn();
        // Sex "2" should show as female, and a face value should start a Glide load, seen as the
        // Request tag on the image view.
        prefs.edit().putString("sex", "2").putString("face", AppConstants.DEFAULT_AVATAR).apply();
        SettingActivity activity = settings();
        assertEquals("小C", activity.nickText.getText().toString());
        assertEquals("女", activity.sexText.getText().toString());
        assertEquals(View.VISIBLE, activity.exitLoginCard.getVisibility());
        assertTrue(activity.avatarImage.getTag() instanceof com.bumptech.glide.request.Request);

        prefs.edit().putString("name", "").apply();
        // A fresh screen is built so that it reads the emptied name, which shows the prompt text
        // instead.
        assertEquals("去设置昵称", settings().nickText.getText().toString());
    }

    @Test
    public void nickIsCheckedThenSavedToServerPreferencesAndSettings() throws Exception {
        logIn();
        SettingActivity activity = settings();
        activity.nickLayout.performClick();
        UpDateNickActivity nick = (UpDateNickActivity) opened(activity, UpDateNickActivity.class);
        assertEquals("修改昵称", nick.titleText.getText().toString());
        assertEquals("小C", nick.nickInput.getText().toString());

        // Each pair is an input and the toast expected for it: an empty name, 18 characters (over
        // the 17 allowed), and a name with a space and "!".
        String[][] refused = {{"", "请输入昵称"}, {"一二三四五六七八九十一二三四五六七八", "昵称不能超过17个字符"},
                {"a b!", "昵称只能包含汉字、数字、字母和下划线"}};
        for (String[] nickAndToast : refused) {
            nick.nickInput.setText(nickAndToast[0]);
            nick.confirmButton.performClick();
            assertEquals(nickAndToast[1], ShadowToast.getTextOfLatestToast());
            // The loading view stays hidden, which shows that the input was rejected before any
            // request started.
            assertEquals(View.GONE, nick.loadingView.getVisibility());
        }

        // Chinese characters, an underscore and a digit are all accepted.
        nick.nickInput.setText("小丑_2");
        nick.confirmButton.performClick();
        TestServer.await(nick::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小丑_2", prefs.getString("name", null));
        assertEquals("小丑_2", serverUser().getString("name"));
        // The original settings screen shows the new name without being rebuilt.
        assertEquals("小丑_2", activity.nickText.getText().toString());
    }

    @Test
    public void sexIsCheckedThenSavedToServerPreferencesAndSettings() throws Exception {
        logIn();
        SettingActivity activity = settings();
        activity.sexLayout.performClick();
        UpDateNickActivity sex = (UpDateNickActivity) opened(activity, UpDateNickActivity.class);
        assertEquals("修改性别", sex.titleText.getText().toString());
        FlowRadioGroup group = (FlowRadioGroup) sex.findViewById(R.id.radio_group);
        assertEquals(View.VISIBLE, group.getVisibility());
        // The same editor screen, opened for sex, starts with the male button checked because the
        // stored sex is "1".
        assertEquals(R.id.cb_man, group.getCheckedRadioButtonId());

        // With nothing checked, confirming must be refused with a toast.
        group.clearCheck();
        sex.confirmButton.performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        sex.femaleRadio.performClick();
        // Checking the female button unchecks the male one, so only one choice can be sent.
        assertFalse(((RadioButton) sex.findViewById(R.id.cb_man)).isChecked());
        sex.confirmButton.performClick();
        TestServer.await(sex::isFinishing);
        assertEquals("性别修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", prefs.getString("sex", null));
        assertEquals("2", serverUser().getString("sex"));
        assertEquals("女", activity.sexText.getText().toString());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        logIn();
        SettingActivity activity = settings();
        ShadowActivity shadow = shadowOf(activity);
        activity.avatarImage.performClick();
        // Choosing the gallery must start a GET_CONTENT request for a result.
        activity.photoImgText.performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // 2048 zero bytes stand in for the picked picture file.
        File picture = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[2048]);
        }
        // Returning the picked uri must make the activity start UCropActivity with UCrop's crop
        // request code.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);

        // The crop result carries the output uri; the upload then runs asynchronously, and the
        // stored face path starts with "face/1_" for user 1 once it has finished.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        TestServer.await(() -> prefs.getString("face", "").startsWith("face/1_"));
        String face = prefs.getString("face", "");
        // The new avatar is published as a sticky String event holding the full image URL, the
        // base URL plus the stored path.
        assertEquals(AppConstants.IMAGE_BASE_URL + face, EventBus.getDefault().getStickyEvent(String.class));
        assertTrue(serverUser().getString("face").endsWith(face));
    }

    @Test
    public void logOutClearsPreferencesLikesAndMessagesAndTellsTheApp() {
        logIn();
        // One like and one message row are inserted so that log out's clearing of both tables can
        // be seen.
        LoveDao.insertLove(new WallPagerLove(null, "7"));
        ApplicationConfig.getDaoSession().getMessageDataBeanDao().insert(new MessageDataBean());
        SettingActivity activity = settings();
        activity.exitLoginCard.performClick();
        confirmLatestDialog();

        // Log out removes every login preference, not only the flag and id.
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(0, ApplicationConfig.getDaoSession().getWallPagerLoveDao().count());
        assertEquals(0, ApplicationConfig.getDaoSession().getMessageDataBeanDao().count());
        assertEquals("暂未登录", EventBus.getDefault().getStickyEvent(EventExitBean.class).getExitString());
        assertTrue(EventBus.getDefault().getStickyEvent(ExitLoginBean.class).isExitLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsZero() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // 4096 bytes in the cache directory are shown as "4.0KB" (4096 / 1024 = 4.0); after
        // clearing, the directory is empty and the text reads exactly "0KB".
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "cached"))) {
            out.write(new byte[4096]);
        }
        SettingActivity activity = settings();
        assertEquals("4.0KB", activity.cacheSizeText.getText().toString());
        activity.findViewById(R.id.rl_clear).performClick();
        confirmLatestDialog();
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals("0KB", activity.cacheSizeText.getText().toString());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionCheckComparesTheServersVernumWithVersionCode4() {
        logIn();
        SettingActivity newer = settings();
        // With TestServer's default version the check reports a new version, and the update text
        // becomes a clickable entry.
        assertEquals("发现新版本", newer.updateText.getText().toString());
        assertEquals(View.VISIBLE, newer.updateIcon.getVisibility());
        newer.updateText.performClick();
        TestServer.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A ProgressDialog may appear first, so the wait ends only when a different dialog is
            // showing.
            return dialog != null && !(dialog instanceof android.app.ProgressDialog) && dialog.isShowing();
        });
        // Starting the update must leave the login preferences unchanged.
        assertEquals("1", prefs.getString("user_id", null));
        assertTrue(prefs.getBoolean("isLogin", false));

        // With the server's version set to 4 the screen reports being up to date, hides the icon
        // and makes the text unclickable.
        TestServer.setVersion("4");
        SettingActivity latest = settings();
        assertEquals("已是最新版本", latest.updateText.getText().toString());
        assertEquals(View.GONE, latest.updateIcon.getVisibility());
        assertFalse(latest.updateText.isClickable());
    }

    @Test
    public void aboutOpensFromSettingsWithItsText() {
        SettingActivity activity = settings();
        activity.findViewById(R.id.rl_about).performClick();
        Activity about = opened(activity, AboutActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.message_title)).getText().toString());
        about.findViewById(R.id.tv_back).performClick();
        assertTrue(about.isFinishing());
    }
}
