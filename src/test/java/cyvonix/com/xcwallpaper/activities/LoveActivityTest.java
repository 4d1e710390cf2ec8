/*
 * Robolectric test of the liked-wallpapers grid for a logged-in user, run against the test server.
 * It waits for two items, binds position 1 into a new holder, taps it, and checks the viewer
 * intent's extras and the sticky list handed over. Starting the viewer afterwards records
 * wallpaper 3 in the local history.
 */
package cyvonix.com.xcwallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LoveActivityTest {

    @Test
    public void theLikedWallpapersAreListedAndATapOpensTheViewerAtIt() {
        TestServer.start();
        TestServer.reset();
        // Logs in as user 1.
        MessageActivityTest.logIn("1");
        LoveActivity activity = Robolectric.buildActivity(LoveActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.love_recycler);
        // Loading is asynchronous, so the test waits until both liked items are in.
        TestServer.await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.love_empty).getVisibility());

        // The holder is built by hand so position 1 can be tapped whether or not it is on screen.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.anim_cardView).performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallPaperSeeItem.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals("1", viewer.getStringExtra("category_id"));
        assertEquals("http://img.wallpapers.example/", viewer.getStringExtra("baseUrl"));
        List<String> ids = new ArrayList<>();
        for (CategoryItmBean.ListBean item : (ArrayList<CategoryItmBean.ListBean>) EventBus.getDefault().getStickyEvent(ArrayList.class)) {
            ids.add(item.getWp_id());
        }
        // The whole list is passed in the order 17, 3, and position 1 selects wallpaper 3.
        assertEquals("[17, 3]", ids.toString());
        Robolectric.buildActivity(WallPaperSeeItem.class, viewer).setup();
        // Setting up the viewer on its own writes a history row for the selected wallpaper.
        assertEquals("3", LoveDao.queryHistoryAll().get(0).getImageID());
    }
}
