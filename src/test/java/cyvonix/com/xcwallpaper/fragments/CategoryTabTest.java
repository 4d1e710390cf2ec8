/*
 * Robolectric tests of MainActivity's category tab and of CategoryItemFragment grids, run against
 * the local TestServer. They check that the tab fetches the category list, or rebuilds it from the
 * greenDAO cache when the stored timestamp matches the server's. They also check that each grid
 * pages through its category up to the total, that failures are retried, and the EventBus exchange
 * between a grid and WallPaperSeeItem. Request counts come from the server's log file, so each
 * test notes a count before acting and compares afterwards rather than assuming an empty log.
 */
package cyvonix.com.xcwallpaper.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.activities.MainActivity;
import cyvonix.com.xcwallpaper.activities.WallPaperSeeItem;
import cyvonix.com.xcwallpaper.adapter.FragmentPagerListAdapter;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.CategoryBean;
import cyvonix.com.xcwallpaper.bean.ImageDetailScrollPositionBean;
import cyvonix.com.xcwallpaper.bean.goImage;
import cyvonix.com.xcwallpaper.testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    /**
     * The time the server reports for the category list; after a fetch the app stores it under
     * category_time.
     */
    private static final int SEED_TIME = 1514736000;

    @Before
    public void startServer() {
        TestServer.start();
        TestServer.reset();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Starts the main screen and taps its category tab. */
    private static FragmentActivity openTab() {
        FragmentActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_category_linearLayout).performClick();
        // Idling the main looper runs the work the click posted before the caller inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order; used to read
     * the tab strip's titles.
     */
    private static List<String> titles(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(titles(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** How many requests of the stand-in server's log match (its lines read "POST host/path {params}"). */
    private static int requests(String... parts) throws Exception {
        int n = 0;
        // Reads the whole log on each call, so the count covers every earlier test too.
        for (String line : Files.readAllLines(new File("target/stand-in-server.log").toPath(), StandardCharsets.UTF_8)) {
            // Only lines for the MobileWallpaper/index endpoint count, and each part adds one more
            // condition.
            boolean all = line.contains("/MobileWallpaper/index");
            for (String part : parts) {
                // A part must be preceded by "{" or a space and followed by "," or "}", so
                // "page=1" does not match "page=10" and "cate_id=1" does not match "cate_id=11".
                // Parts are inserted into the regex unescaped.
                all &= line.matches(".*[{ ]" + part + "[,}].*");
            }
            n += all ? 1 : 0;
        }
        return n;
    }

    private static int categoryTime() {
        // Returns 0 when no time has been stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("xc_category_timestamp", Context.MODE_PRIVATE).getInt("category_time", 0);
    }

    private static void setCategoryTime(int time) {
        RuntimeEnvironment.getApplication().getSharedPreferences("xc_category_timestamp", Context.MODE_PRIVATE)
                .edit().putInt("category_time", time).commit();
    }

    private static ViewPager pager(FragmentActivity activity) {
        return (ViewPager) activity.findViewById(R.id.categoryListViewPager);
    }

    private static void awaitTabs(final FragmentActivity activity, final int count) {
        // Waits until the pager and the tab strip both hold count entries, because the tests read
        // from both.
        TestServer.await(() -> pager(activity).getAdapter().getCount() == count
                && titles(activity.findViewById(R.id.categoryList_tab)).size() == count);
    }

    @Test
    public void openingTheTabFetchesTheCategoriesAndShowsATitleAndAGridPerCategory() {
        FragmentActivity activity = openTab();
        awaitTabs(activity, 4);

        // The titles appear in the server's order.
        assertEquals(java.util.Arrays.asList("风景", "动漫", "萌宠", "简约"), titles(activity.findViewById(R.id.categoryList_tab)));
        assertTrue(activity.findViewById(R.id.tab_category_iv).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
        // The fetched list is also cached in the database, four rows.
        assertEquals(4, ApplicationConfig.getDaoSession().getCategoryBeanDao().loadAll().size());
        assertEquals(SEED_TIME, categoryTime());
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.categoryList_tab).findViewsWithText(found, "萌宠", View.FIND_VIEWS_WITH_TEXT);
        // Tapping the third title moves the pager to index 2.
        found.get(0).performClick();
        assertEquals(2, pager(activity).getCurrentItem());
    }

    @Test
    public void anUnchangedTimeStampBuildsTheTabsFromTheCacheAndANewerOneFetchesTheList() throws Exception {
        CategoryBean cached = new CategoryBean();
        cached.setCategoryId("1");
        cached.setCategoryName("缓存的风景");
        // One cached category, plus a stored time equal to the server's, should be enough to build
        // the tab.
        ApplicationConfig.getDaoSession().getCategoryBeanDao().insert(cached);
        setCategoryTime(SEED_TIME);
        int listRequests = requests("type=6");

        FragmentActivity activity = openTab();
        awaitTabs(activity, 1);
        assertEquals("缓存的风景", titles(activity.findViewById(R.id.categoryList_tab)).get(0));
        // Built from the cache alone: there is one tab with the cached name, and no new type=6
        // list request.
        assertEquals(listRequests, requests("type=6"));

        // A stored time one lower than the server's counts as stale, so the list is fetched once
        // more and the cache starts with the server's first category.
        setCategoryTime(SEED_TIME - 1);
        activity = openTab();
        awaitTabs(activity, 4);
        assertEquals(listRequests + 1, requests("type=6"));
        assertEquals("风景", ApplicationConfig.getDaoSession().getCategoryBeanDao().loadAll().get(0).getCategoryName());
    }

    private static CategoryItemFragment firstGrid(FragmentActivity activity) {
        awaitTabs(activity, 4);
        final CategoryItemFragment grid = (CategoryItemFragment) ((FragmentPagerListAdapter) pager(activity).getAdapter()).getItem(0);
        // Category 1's first page holds nine items.
        TestServer.await(() -> grid.getView() != null && list(grid).getAdapter().getItemCount() == 9);
        return grid;
    }

    private static RecyclerView list(CategoryItemFragment grid) {
        return (RecyclerView) grid.getView().findViewById(R.id.category_item_recyclerView);
    }

    @Test
    public void aGridLoadsPageZeroThenMoreUntilTheLastPage() throws Exception {
        // Counts for pages 1 and 2 are taken before the tab opens, so that only this test's
        // requests are compared.
        int second = requests("type=7", "cate_id=1", "page=1");
        int third = requests("type=7", "cate_id=1", "page=2");
        final CategoryItemFragment grid = firstGrid(openTab());
        SmartRefreshLayout layout = (SmartRefreshLayout) grid.getView().findViewById(R.id.recyclerViewLayout);
        assertEquals(View.GONE, grid.getView().findViewById(R.id.loadView).getVisibility());

        // Called directly, without a pull gesture. Page 1 adds three items, taking the count from
        // 9 to 12.
        grid.onLoadMore(layout);
        TestServer.await(() -> list(grid).getAdapter().getItemCount() == 12);
        assertEquals(second + 1, requests("type=7", "cate_id=1", "page=1"));

        // At 12 of 12, another load-more sends no page 2 request and the count stays 12.
        grid.onLoadMore(layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list(grid).getAdapter().getItemCount());
        assertEquals(third, requests("type=7", "cate_id=1", "page=2"));
    }

    @Test
    public void aFailedLoadMoreEndsThePullAndAsksForThatPageAgain() throws Exception {
        final CategoryItemFragment grid = firstGrid(openTab());
        SmartRefreshLayout layout = (SmartRefreshLayout) grid.getView().findViewById(R.id.recyclerViewLayout);
        // Lets delayed main-thread work from the first load run before the server is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServer.stop();
        // autoLoadMore goes through the layout's own loading path, unlike the direct onLoadMore
        // calls.
        layout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The failed load must return the layout to RefreshState.None and keep the nine items.
        TestServer.await(() -> layout.getState() == RefreshState.None);
        assertEquals(9, list(grid).getAdapter().getItemCount());

        TestServer.start();
        int second = requests("type=7", "cate_id=1", "page=1");
        // After the failure, the next load asks for page 1 again rather than page 2, and now gets
        // its three items.
        grid.onLoadMore(layout);
        TestServer.await(() -> list(grid).getAdapter().getItemCount() == 12);
        assertEquals(second + 1, requests("type=7", "cate_id=1", "page=1"));
    }

    @Test
    public void aFailedRequestShowsTheRetryViewWhoseTapLoadsAgain() throws Exception {
        int before = requests("type=7", "cate_id=99");
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // A grid for category 99, whose request fails here, hosted in a bare FragmentActivity with
        // no tab pager around it.
        final CategoryItemFragment grid = CategoryItemFragment.newInstance("99");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        final View retry = activity.findViewById(R.id.refresh_category_activity);
        TestServer.await(() -> retry.getVisibility() == View.VISIBLE);
        // The failed first load made exactly one request and then showed the retry view.
        assertEquals(before + 1, requests("type=7", "cate_id=99"));

        retry.performClick();
        // The tap hides the retry view at once and sends the same request again. Its failure shows
        // the view again, for two requests in all.
        assertEquals(View.GONE, retry.getVisibility());
        TestServer.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(before + 2, requests("type=7", "cate_id=99"));
    }

    @Test
    public void tappingAPictureOpensTheViewerAndTheViewersPositionScrollsTheGrid() {
        FragmentActivity activity = openTab();
        CategoryItemFragment grid = firstGrid(activity);
        RecyclerView list = list(grid);
        GridLayoutManager manager = (GridLayoutManager) list.getLayoutManager();
        // Before any scroll, positions 0 to 5 are fully visible.
        assertEquals(5, manager.findLastCompletelyVisibleItemPosition());

        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.category_item_iv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallPaperSeeItem.class.getName(), intent.getComponent().getClassName());
        // The viewer receives the tapped index, category 1, page 0 and the total as the string
        // "12".
        assertEquals(4, intent.getIntExtra("position", -1));
        assertEquals("1", intent.getStringExtra("category_id"));
        assertEquals(0, intent.getIntExtra("page", -1));
        assertEquals("12", intent.getStringExtra("totalCount"));
        assertTrue(intent.getStringExtra("baseUrl").startsWith("http://"));
        // The grid's nine items are posted as a sticky list for the viewer to pick up.
        assertEquals(9, ((List<?>) EventBus.getDefault().getStickyEvent(ArrayList.class)).size());

        ImageDetailScrollPositionBean position = new ImageDetailScrollPositionBean();
        position.setPos(8);
        EventBus.getDefault().post(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // After the position event and 100 ms of main-looper time, the grid has scrolled so that
        // item 8 is the last fully visible one.
        assertEquals(8, manager.findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void theGoEventOfHistoryAndDownloadsSwitchesToTheCategoryTab() {
        FragmentActivity activity = Robolectric.setupActivity(MainActivity.class);
        goImage go = new goImage();
        go.setGoImage("go");
        // A sticky goImage with value "go" makes MainActivity select the category tab and show its
        // tab strip.
        EventBus.getDefault().postSticky(go);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tab_category_iv).isSelected());
        assertTrue(activity.findViewById(R.id.categoryList_tab).isShown());
    }
}
