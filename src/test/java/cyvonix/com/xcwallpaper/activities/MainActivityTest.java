/*
 * Robolectric tests of the home screen. They cover the recommendation list paged from the test
 * server, a failed load-more and its retry, a group of unexpected size, opening the viewer, the
 * cached fallback when the server is down, and keeping tab fragments through a rotation. setUp
 * starts and resets the server and clears sticky events; startHome builds MainActivity and idles
 * the main looper for three seconds so refresh animations and answers finish. Each list row is a
 * group of pictures whose layout depends on its picture count, and bound() builds and binds a
 * holder directly so any row can be checked whether or not it is on screen.
 */
package cyvonix.com.xcwallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.RecommendAdapter;
import cyvonix.com.xcwallpaper.bean.RecommandBean;
import cyvonix.com.xcwallpaper.fragments.CategoryListFragment;
import cyvonix.com.xcwallpaper.fragments.MainFragment;
import cyvonix.com.xcwallpaper.fragments.MineFragment;
import cyvonix.com.xcwallpaper.testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The first picture of each group layout, by the group's picture count. */
    private static final int[] FIRST_PICTURE = {0, 0, R.id.iv_2_1, R.id.iv3_1, R.id.iv4_1, R.id.iv5_1,
            R.id.iv6_1, R.id.iv7_1, R.id.iv8_1, R.id.iv9_1};

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static MainActivity startHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the refresh layout's animations and the network answers to their end. */
    private static void settle() {
        // Three seconds of looper time, enough here for the refresh animation and the local
        // answers to complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Uses the row's own view type so the matching group layout is inflated.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Native graphics: in legacy mode the window stays GONE, so drawees never start their requests. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeTabShowsTheGroupsPageByPageUntilTheLast() {
        MainActivity activity = startHome();
        final RecyclerView list = activity.findViewById(R.id.recyclerViewCommand);
        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.recyclerView_recommend_smart);
        // The first page brings four groups.
        TestServer.await(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(activity.findViewById(R.id.tab_home_iv).isSelected());
        // Waits until the first row's first picture has loaded.
        TestServer.await(() -> ((SimpleDraweeView) list.getChildAt(0).findViewById(R.id.iv_2_1)).getHierarchy().hasImage());
        for (int i = 0; i < 4; i++) {
            // Rows 0 to 3 hold groups of 2 to 5 pictures, so row i is checked for the layout of i
            // + 2 pictures.
            assertNotNull(bound(list, i).itemView.findViewById(FIRST_PICTURE[i + 2]));
        }

        settle();
        // The second page adds four more groups, of 6 to 9 pictures.
        refreshLayout.autoLoadMore();
        TestServer.await(() -> list.getAdapter().getItemCount() == 8);
        for (int i = 4; i < 8; i++) {
            assertNotNull(bound(list, i).itemView.findViewById(FIRST_PICTURE[i + 2]));
        }
        // Reads the library's private flag: more pages may still follow.
        assertFalse((Boolean) ReflectionHelpers.getField(refreshLayout, "mFooterNoMoreData"));

        settle();
        // The third load brings nothing new; the count stays at eight and the footer is marked as
        // having no more data.
        refreshLayout.autoLoadMore();
        settle();
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue((Boolean) ReflectionHelpers.getField(refreshLayout, "mFooterNoMoreData"));
    }

    @Test
    public void aFailedLoadMoreEndsThePullKeepsTheListAndAsksForThatPageAgain() throws Exception {
        MainActivity activity = startHome();
        final RecyclerView list = activity.findViewById(R.id.recyclerViewCommand);
        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.recyclerView_recommend_smart);
        TestServer.await(() -> list.getAdapter().getItemCount() == 4);
        settle();
        // With the server down the load-more fails; the pull must return to the idle state and
        // keep the four rows.
        TestServer.stop();
        refreshLayout.autoLoadMore();
        settle();
        TestServer.await(() -> refreshLayout.getState() == RefreshState.None);
        assertEquals(4, list.getAdapter().getItemCount());

        TestServer.start();
        // After a restart the next load fetches the same second page again, so the list grows to
        // eight and not twelve.
        refreshLayout.autoLoadMore();
        TestServer.await(() -> list.getAdapter().getItemCount() == 8);
    }

    @Test
    public void aGroupOfAnotherSizeTakesAnEmptyRow() {
        MainActivity activity = startHome();
        RecyclerView list = activity.findViewById(R.id.recyclerViewCommand);
        TestServer.await(() -> list.getAdapter().getItemCount() == 4);
        // A one-picture group has no entry in FIRST_PICTURE; binding it must still produce a row,
        // the empty one.
        RecommandBean.ListBean group = new RecommandBean.ListBean();
        group.setWallpaper(Arrays.asList(new RecommandBean.ListBean.WallpaperBean()));
        ((RecommendAdapter) list.getAdapter()).appendItems(Arrays.asList(group));
        assertNotNull(bound(list, 4).itemView);
    }

    @Test
    public void tappingAPictureOpensTheViewerAtIt() {
        MainActivity activity = startHome();
        final RecyclerView list = activity.findViewById(R.id.recyclerViewCommand);
        TestServer.await(() -> list.getAdapter().getItemCount() == 4);

        // Taps the second picture of the three-picture group in row 1; the viewer opens on that
        // group's three pictures at index 1.
        bound(list, 1).itemView.findViewById(R.id.iv3_2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallPaperSeeItem.class.getName(), intent.getComponent().getClassName());
        WallPaperSeeItem viewer = Robolectric.buildActivity(WallPaperSeeItem.class, intent).setup().get();
        ViewPager pager = ((com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager)
                viewer.findViewById(R.id.pull_refresh_viewpager)).getRefreshableView();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void withTheServerUnreachableTheCachedPageIsShown() throws Exception {
        // The first start loads four groups while the server is up. The second start, with the
        // server stopped, still shows those four and hides the refresh container.
        final RecyclerView first = startHome().findViewById(R.id.recyclerViewCommand);
        TestServer.await(() -> first.getAdapter().getItemCount() == 4);
        TestServer.stop();

        MainActivity activity = startHome();
        RecyclerView list = activity.findViewById(R.id.recyclerViewCommand);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.refresh).getVisibility());
    }

    @Test
    public void withTheServerUnreachableAndNoCacheTheRefreshContainerIsShown() throws Exception {
        // No server and no earlier start, so nothing is cached: the list is empty and the refresh
        // container is visible.
        TestServer.stop();

        MainActivity activity = startHome();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerViewCommand)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh).getVisibility());
    }

    @Test
    public void turningThePhoneOnTheMineTabKeepsOnePageOfEachTabAndTheMinePageShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Switches to the mine tab before rotating.
        controller.get().findViewById(R.id.tab_mine_linearLayout).performClick();
        settle();
        // Adding the land qualifier and calling configurationChange recreates the activity as a
        // rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity activity = controller.configurationChange().get();
        settle();

        // Counts tab fragments after the recreation: exactly one home and one mine page, at most
        // one category page, and only the mine page is not hidden.
        int home = 0, category = 0, mine = 0;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            home += page instanceof MainFragment ? 1 : 0;
            category += page instanceof CategoryListFragment ? 1 : 0;
            if (page instanceof MineFragment) {
                mine++;
                assertFalse(page.isHidden());
            } else if (page instanceof MainFragment || page instanceof CategoryListFragment) {
                assertTrue(page.isHidden());
            }
        }
        assertEquals(1, home);
        assertTrue(category <= 1);
        assertEquals(1, mine);
        assertTrue(activity.findViewById(R.id.tab_mine_iv).isSelected());
        assertFalse(activity.findViewById(R.id.tab_home_iv).isSelected());
        // This test built its own controller, so it tears the activity down itself.
        controller.pause().stop().destroy();
    }
}
