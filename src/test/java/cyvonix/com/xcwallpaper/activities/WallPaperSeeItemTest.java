/*
 * Robolectric tests for the full-screen wallpaper viewer, run against the local TestServer. setUp
 * fetches page 0 of category 1, posts its wallpapers as a sticky EventBus list the way the grid
 * does, and opens the viewer at position 2 with that page's base URL and total. The tests then
 * drive the pager and the menus, and check history, likes, downloads, the wallpaper set and the
 * position posted on back. firstPage is the fixture each test compares against, and shownId maps
 * the pager index back into it.
 */
package cyvonix.com.xcwallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.bean.ImageDetailScrollPositionBean;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.testing.TestServer;

/**
 * Registers ShadowWallpaper for every test in the class, so the viewer's
 * WallpaperManager.setBitmap calls land in its static field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallPaperSeeItemTest.ShadowWallpaper.class)
public class WallPaperSeeItemTest {

    /**
     * The viewer receives a copy of this page's list, so indices here match pager positions while
     * the pager stays within page 0.
     */
    private CategoryItmBean firstPage;
    private WallPaperSeeItem viewer;
    private ViewPager pager;

    @Before
    public void setUp() {
        TestServer.start();
        // Reset before each test, because the tests change server-side download counts and likes.
        TestServer.reset();
        // Clears sticky events so that no list left by an earlier test reaches this viewer.
        EventBus.getDefault().removeAllStickyEvents();
        firstPage = category();
        // As the category grid opens it: its loaded wallpapers posted sticky, page 0 of 12.
        EventBus.getDefault().postSticky(new ArrayList<>(firstPage.getList()));
        // Position 2 picks the starting item. Page 0 and totalCount tell the viewer which page it
        // holds and how many items exist, which the load-more test relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallPaperSeeItem.class)
                .putExtra("position", 2).putExtra("baseUrl", firstPage.getBaseurl()).putExtra("category_id", "1")
                .putExtra("page", 0).putExtra("totalCount", firstPage.getTotal());
        // setup() runs create, start and resume, so the first shown wallpaper is already in
        // history when a test begins.
        viewer = Robolectric.buildActivity(WallPaperSeeItem.class, intent).setup().get();
        // The pull-to-refresh wrapper holds the real ViewPager, and tests read and set its current
        // item directly.
        pager = ((PullToRefreshViewPager) viewer.findViewById(R.id.pull_refresh_viewpager)).getRefreshableView();
    }

    /**
     * Fetched fresh each time, so after a download it also serves to read the server's updated
     * down_num.
     */
    private static CategoryItmBean category() {
        return new Gson().fromJson(TestServer.post(TestServer.API + "MobileWallpaper/index", "type", "7", "cate_id", "1", "page", "0"),
                CategoryItmBean.class);
    }

    /**
     * Valid only while the current item lies within page 0, since it indexes firstPage.
     */
    private String shownId() {
        return firstPage.getList().get(pager.getCurrentItem()).getWp_id();
    }

    /**
     * A leftward drag from x=300 to x=20 (280 px) over 100 ms, with no move events in between. On
     * the last item this is the pull past the end.
     */
    private void pullPastTheEnd() {
        PullToRefreshViewPager pull = viewer.findViewById(R.id.pull_refresh_viewpager);
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 100, 0));
    }

    @Test
    public void opensAtThePositionRecordsEachShownWallpaperAndLoadsTheNextPageAtTheEnd() {
        assertEquals(2, pager.getCurrentItem());
        // Opening alone records one history entry, for the wallpaper at position 2.
        assertEquals(1, LoveDao.queryHistoryAll().size());
        assertEquals(shownId(), LoveDao.queryHistoryAll().get(0).getImageID());

        pager.setCurrentItem(8);
        // Moving to item 8 appends a second entry after the first.
        assertEquals(2, LoveDao.queryHistoryAll().size());
        assertEquals(firstPage.getList().get(8).getWp_id(), LoveDao.queryHistoryAll().get(1).getImageID());

        // Item 8 is the last of page 0's nine, so this pull loads page 1 and the count grows to
        // the total of 12.
        pullPastTheEnd();
        TestServer.await(() -> pager.getAdapter().getCount() == 12);
        pager.setCurrentItem(11);
        pullPastTheEnd();
        // Checked without waiting: once the count equals the total of 12, a pull at item 11 leaves
        // it there.
        assertEquals(12, pager.getAdapter().getCount());
    }

    @Test
    public void downloadsIntoTheDownloadsFolderAndTellsTheServer() {
        // Taken before the menu opens, because the saved file is named after this id.
        String id = shownId();
        viewer.findViewById(R.id.wall_rl_menu).performClick();
        // Item 0 of the menu dialog downloads, and item 1 (used in the next test) likes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        File picture = new File(Environment.getExternalStorageDirectory(), "XCWallpaper/DownLoad/" + id + ".jpg");
        // A non-zero length means the bytes were written to XCWallpaper/DownLoad/<wp_id>.jpg under
        // external storage.
        TestServer.await(() -> picture.length() > 0);
        TestServer.await(() -> ApplicationConfig.getDaoSession().getDownTimeDao().count() == 1);
        int downs = Integer.parseInt(firstPage.getList().get(2).getDown_num());
        // down_num is a string, and the server's count for item 2 must rise by exactly one, for
        // example from 5 to 6.
        TestServer.await(() -> Integer.parseInt(category().getList().get(2).getDown_num()) == downs + 1);
    }

    @Test
    public void likingNeedsLoginThenGoesToLoveDaoAndTheServer() {
        viewer.findViewById(R.id.wall_rl_menu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Without a login, liking starts LoginActivity and stores nothing.
        assertEquals(LoginActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LoveDao.queryAll().isEmpty());

        // Writes the keys the viewer checks, isLogin and user_id 1. commit makes them readable
        // before the next click.
        viewer.getSharedPreferences("xc_loginUserInfo", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("user_id", "1").commit();
        viewer.findViewById(R.id.wall_rl_menu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(shownId(), LoveDao.queryAll().get(0).getImageID());
        // The like is stored locally at once. The server side is polled until the user/index
        // response for user 1 contains that wp_id.
        TestServer.await(() -> TestServer.post(TestServer.API + "user/index", "type", "7", "user_id", "1", "page", "0")
                .contains("\"wp_id\":\"" + shownId() + "\""));
    }

    /**
     * Robolectric's own WallpaperManager shadow can't load at SDK 35 (it names a class of SDK 36);
     * this one keeps the picture set.
     */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        /**
         * Static because Robolectric creates the shadow instance, so tests read the field through
         * the class and clear it first.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            wallpaper = fullImage;
            // Keeps the full image and returns 1, a non-zero wallpaper id, which WallpaperManager
            // uses to mean success.
            return 1;
        }
    }

    @Test
    public void setsTheShownPictureAsTheWallpaper() {
        // Cleared because the static field would otherwise still hold a bitmap from an earlier
        // test.
        ShadowWallpaper.wallpaper = null;
        viewer.findViewById(R.id.wallRlPaper).performClick();
        // The bitmap arrives after the click returns, so the test waits for it.
        TestServer.await(() -> ShadowWallpaper.wallpaper != null);
    }

    /** Stands for the grid the viewer was opened from. */
    public static class Grid {
        /**
         * Null until a position event arrives.
         */
        ImageDetailScrollPositionBean posted;

        /**
         * EventBus's default POSTING mode delivers on the posting thread, so an event posted
         * during the back click arrives before performClick returns.
         */
        @Subscribe
        public void scrollTo(ImageDetailScrollPositionBean bean) {
            posted = bean;
        }
    }

    @Test
    public void backPostsThePositionForTheGridAndCloses() {
        Grid grid = new Grid();
        // Registered only around the click, so the grid sees just the event from back, and the
        // shared default bus keeps no reference to it afterwards.
        EventBus.getDefault().register(grid);
        viewer.findViewById(R.id.wall_rl_back).performClick();
        EventBus.getDefault().unregister(grid);
        assertNotNull(grid.posted);
        // Position 2 is where the viewer opened and still stands.
        assertEquals(2, grid.posted.getPos());
        assertTrue(viewer.isFinishing());
    }
}
