/*
 * Robolectric tests of MineFragment as MainActivity's mine tab shows it, with the login kept in
 * the xc_loginUserInfo preferences for user 1. openMineTab builds and resumes MainActivity and
 * selects the tab. Tests then write preferences, post sticky EventBus events through post, tap
 * entries, and read which activity was started. The message red dot compares the
 * SystemStateMessageTime saved in the wallpaperTime preferences with the time fetched from the
 * server. tearDown destroys the activity that openMineTab built, and every test calls openMineTab.
 */
package cyvonix.com.xcwallpaper.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.activities.DownLoadActivity;
import cyvonix.com.xcwallpaper.activities.HistoryActivity;
import cyvonix.com.xcwallpaper.activities.LoginActivity;
import cyvonix.com.xcwallpaper.activities.MainActivity;
import cyvonix.com.xcwallpaper.activities.MessageActivity;
import cyvonix.com.xcwallpaper.activities.SettingActivity;
import cyvonix.com.xcwallpaper.bean.EventBusNick;
import cyvonix.com.xcwallpaper.bean.EventBusSex;
import cyvonix.com.xcwallpaper.bean.EventExitBean;
import cyvonix.com.xcwallpaper.bean.LoginSuccessBean;
import cyvonix.com.xcwallpaper.testing.TestServer;
import cyvonix.com.xcwallpaper.utils.AppConstants;

/** The mine tab as MainActivity shows it, against the stand-in server (seeded user 1). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /** The newest of user 1's seeded messages, and the one before it. */
    private static final long NEWEST = 1514738050L, OLDER = 1514736000L;
    /**
     * Set only by openMineTab, and used by tearDown to end the activity's lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy in order, so the activity built by this test does not outlive
        // it.
        controller.pause().stop().destroy();
    }

    /** Writes the login as LoginActivity does. */
    private void logIn(String name, String sex, String face) {
        // commit writes synchronously, so the values are readable as soon as this returns.
        prefs("xc_loginUserInfo").edit().putBoolean("isLogin", true)
                .putString("user_id", "1").putString("name", name).putString("sex", sex).putString("face", face).commit();
    }

    private void openMineTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tab_mine_linearLayout).performClick();
        // Runs the work the tab click posted, so the fragment's views exist before a test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap reads only its own
        // started activity.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private String name() {
        return ((TextView) activity.findViewById(R.id.tv_login_)).getText().toString();
    }

    private int sexIcon() {
        // The resource id the drawable was created from, which tells the man and woman icons
        // apart.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutShowsNotLoggedInAndSendsLoginOnlyEntriesToLogin() {
        openMineTab();
        assertEquals("暂未登录", name());
        String login = LoginActivity.class.getName();
        // Logged out, photo, messages, collect and upload lead to LoginActivity, while history,
        // downloads and settings open directly.
        assertEquals(login, tap(R.id.iv_photos));
        assertEquals(login, tap(R.id.mine_message));
        assertEquals(login, tap(R.id.mine_collect_cardView));
        assertEquals(login, tap(R.id.mine_upload_cardView));
        assertEquals(HistoryActivity.class.getName(), tap(R.id.mine_history_cardView));
        assertEquals(DownLoadActivity.class.getName(), tap(R.id.mine_download_cardView));
        assertEquals(SettingActivity.class.getName(), tap(R.id.mine_setting));
    }

    @Test
    public void loginAndProfileEventsUpdateThePage() {
        openMineTab();
        logIn("小C", "1", AppConstants.DEFAULT_AVATAR);
        LoginSuccessBean success = new LoginSuccessBean();
        success.setLoginSuccess(true);
        // The preferences are written before the event, because the name and sex shown come only
        // from them. Sex "1" gives the man icon.
        post(success);
        assertEquals("小C", name());
        assertEquals(R.drawable.my_btn_man_nor, sexIcon());

        EventBusNick nick = new EventBusNick();
        nick.setNick(true);
        nick.setNickString("大C");
        post(nick);
        assertEquals("大C", name());
        EventBusSex sex = new EventBusSex();
        sex.setSex(true);
        sex.setSexString("2");
        // Sex "2" switches to the woman icon.
        post(sex);
        assertEquals(R.drawable.my_btn_woman_nor, sexIcon());
        String face = AppConstants.IMAGE_BASE_URL + "face/1.png";
        // A bare String event carrying a face URL ends up stored as face in the login preferences.
        post(face);
        assertEquals(face, prefs("xc_loginUserInfo").getString("face", null));

        EventExitBean exit = new EventExitBean();
        exit.setExit(true);
        exit.setExitString("暂未登录");
        post(exit);
        // The exit event's string becomes the shown name.
        assertEquals("暂未登录", name());
    }

    @Test
    public void aLogOutHeldBeforeTheTabIsMadeLetsTheNameOpenLogin() {
        EventExitBean exit = new EventExitBean();
        exit.setExit(true);
        exit.setExitString("暂未登录");
        // Posted sticky before the fragment exists, so EventBus delivers it when the fragment
        // registers; the name then opens LoginActivity.
        EventBus.getDefault().postSticky(exit);
        openMineTab();
        assertEquals(LoginActivity.class.getName(), tap(R.id.tv_login_));
    }

    private void post(Object event) {
        // Sticky, so a subscriber that registers later still gets the event. Idling the main
        // looper lets main-thread subscribers run before the assertions.
        EventBus.getDefault().postSticky(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void redDotShowsForNewerMessageTimeAndClearsWhenMessagesOpen() {
        logIn("小C", "1", AppConstants.DEFAULT_AVATAR);
        // A seen time older than the server's NEWEST shows the dot, and the saved time is moved up
        // to NEWEST.
        prefs("wallpaperTime").edit().putLong("SystemStateMessageTime", OLDER).commit();
        openMineTab();
        View dot = activity.findViewById(R.id.mes_red);
        TestServer.await(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(NEWEST, prefs("wallpaperTime").getLong("SystemStateMessageTime", 0));

        assertEquals(MessageActivity.class.getName(), tap(R.id.mine_message));
        // Opening messages hides the dot as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }

    @Test
    public void withoutASeenTimeTheTimeIsFetchedAndNoDotShows() {
        logIn("小C", "1", AppConstants.DEFAULT_AVATAR);
        openMineTab();
        TestServer.await(() -> prefs("wallpaperTime").getLong("SystemStateMessageTime", 0) == NEWEST);
        // With no saved time, the fetched time is stored and no dot shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mes_red).getVisibility());
    }

    @Test
    public void anErrorPageForTheMessageTimeCountsAsNoTime() {
        logIn("小C", "1", AppConstants.DEFAULT_AVATAR);
        openMineTab();
        TestServer.await(() -> prefs("wallpaperTime").getLong("SystemStateMessageTime", 0) == NEWEST);
        MineFragment mine = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // The last MineFragment among the activity's fragments is used.
            mine = page instanceof MineFragment ? (MineFragment) page : mine;
        }
        // Turned back off in finally, even if the wait fails, so later tests get normal responses.
        TestServer.errorPages(true);
        try {
            mine.requestSystemMessageTime();
            // The default of -1 separates a stored 0 from a missing key: an error response must
            // store 0, overwriting NEWEST.
            TestServer.await(() -> prefs("wallpaperTime").getLong("SystemStateMessageTime", -1) == 0);
        } finally {
            TestServer.errorPages(false);
        }
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }
}
