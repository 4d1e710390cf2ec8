/*
 * Robolectric tests of the downloads screen, run against a real folder on emulated external
 * storage. Before each test the folder gets twelve one-byte .jpg files and one .txt file. Each
 * test then starts the activity, drains the main looper, and checks the grid, the empty view,
 * delete-all, the pager that a tap opens, and how a bound row behaves once its file is gone. After
 * each test the activity is destroyed and sticky EventBus events are cleared, so no state carries
 * into the next test.
 */
package cyvonix.com.xcwallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.widgets.HackyViewPager;

@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {
    /**
     * The path the grid reads from; the counts below rely on it holding exactly these thirteen
     * files.
     */
    private File folder;
    /**
     * Kept so that close() can destroy the activity, which means every test must call start()
     * first or close() fails on a null controller.
     */
    private ActivityController<DownLoadActivity> controller;

    /** The folder the viewer downloads into, with 12 pictures and one other file. */
    @Before
    public void downloads() throws IOException {
        folder = new File(Environment.getExternalStorageDirectory(), "XCWallpaper/DownLoad");
        folder.mkdirs();
        // Twelve pictures, enough that position 10 starts off screen, which the pager test depends
        // on.
        for (int i = 0; i < 12; i++) {
            write(new File(folder, i + ".jpg"));
        }
        // Not a picture: the grid must skip it and delete-all must leave it in place.
        write(new File(folder, "notes.txt"));
    }

    private static void write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The contents do not matter; the tests check only file names and extensions.
            out.write(1);
        }
    }

    @After
    public void close() {
        controller.destroy();
        // Sticky events posted by the screens stay on the default bus, so they are removed to keep
        // tests independent.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private DownLoadActivity start() {
        controller = Robolectric.buildActivity(DownLoadActivity.class).setup();
        // Drains the main looper so that posted work is finished before any assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void listsThePicturesAndDeletesThemAllAfterConfirmation() {
        DownLoadActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recycler_down);
        // Twelve and not thirteen, because notes.txt is not listed.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_down_activity).getVisibility());

        // The right-hand title action asks for confirmation. Confirming in the latest dialog
        // deletes the files, and the idle that follows runs the updates.
        activity.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_down_activity).getVisibility());
        // Only the .jpg files are removed; the other file survives.
        String[] left = folder.list();
        assertEquals(1, left.length);
        assertEquals("notes.txt", left[0]);
    }

    @Test
    public void tapOpensThePagerWhoseTapScrollsTheGridToThePicture() {
        DownLoadActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recycler_down);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // Precondition: position 10 is not visible yet, so the final check shows that the grid
        // really scrolled.
        assertTrue(layout.findLastVisibleItemPosition() < 10);
        // Taps the second picture, at position 1. Robolectric records the launch instead of
        // starting the pager.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.anim_cardView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());

        // Starts the pager by hand from the recorded intent.
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView indicator = pager.findViewById(R.id.indicator);
        // The indicator is one-based: position 1 shows "2 / 12".
        assertEquals("2 / 12", indicator.getText().toString());
        HackyViewPager viewPager = pager.findViewById(R.id.pager);
        // Moving to item 10 changes the indicator to "11 / 12".
        viewPager.setCurrentItem(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("11 / 12", indicator.getText().toString());

        // Each page is a fragment whose arguments hold its position; tapping the image on page 10
        // finishes the pager.
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("position") == 10) {
                page.getView().findViewById(R.id.image).performClick();
            }
        }
        assertTrue(pager.isFinishing());
        // Once the pager is finishing, draining the looper lets the grid react and scroll until
        // position 10 is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.findLastVisibleItemPosition() >= 10);
    }

    @Test
    public void aRecycledRowOfADeletedPictureShowsAndOpensNothing() {
        RecyclerView grid = start().findViewById(R.id.recycler_down);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // Builds and binds a holder by hand, as recycling would, whatever the layout currently
        // shows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, 0);
        View card = holder.itemView.findViewById(R.id.anim_cardView);
        SimpleDraweeView image = holder.itemView.findViewById(R.id.category_item_iv);
        assertTrue(card.hasOnClickListeners());
        assertNotNull(image.getController());

        // Deletes every picture while the adapter still reports twelve items, so rebinding
        // position 1 finds no file.
        for (int i = 0; i < 12; i++) {
            new File(folder, i + ".jpg").delete();
        }
        adapter.bindViewHolder(holder, 1);
        // The rebound row loses its click listener and its image controller, so it shows no stale
        // picture and opens nothing.
        assertFalse(card.hasOnClickListeners());
        assertNull(image.getController());
    }
}
