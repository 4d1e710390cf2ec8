/*
 * Robolectric tests of the viewing-history grid, fed with rows inserted straight into the local
 * store. Each test seeds history rows, may mark a user as logged in through shared preferences,
 * then starts the activity and drains the main looper. A tap on a picture hands the whole list to
 * the viewer as a sticky ArrayList event, and tap() reads that event back. The tests check
 * newest-first order with each wallpaper listed once, the per-user filter and clearing when logged
 * in, and the empty view.
 */
package cyvonix.com.xcwallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.bean.HistoryBean;
import cyvonix.com.xcwallpaper.bean.LoveDao;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @After
    public void clearEvents() {
        // Sticky lists posted by taps stay on the default bus, so they are cleared after each
        // test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A row as the viewer saves it for each wallpaper shown. */
    private static void viewed(String wpId, String userId) {
        // Only the wallpaper id and the user vary. The id is repeated into the picture and path
        // fields so rows stay distinguishable, and rows inserted later count as newer.
        LoveDao.insertHistory(new HistoryBean(null, wpId, "big" + wpId, "", "0", "0", "thumb" + wpId, "",
                userId, "path" + wpId, "http://img.wallpapers.example/", "3"));
    }

    private static void login(String userId) {
        // Writes the login preference file; commit() writes synchronously, so the state is in
        // place before start().
        RuntimeEnvironment.getApplication().getSharedPreferences("xc_loginUserInfo", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("user_id", userId).commit();
    }

    private ActivityController<HistoryActivity> controller;

    private HistoryActivity start() {
        controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Joins wallpaper ids with spaces, so beans with ids 3, 1 and 2 give "3 1 2" and orders
     * compare as one string.
     */
    private static String ids(List<CategoryItmBean.ListBean> list) {
        StringBuilder ids = new StringBuilder();
        for (CategoryItmBean.ListBean bean : list) {
            ids.append(bean.getWp_id()).append(' ');
        }
        return ids.toString().trim();
    }

    /** Taps a grid picture and returns the list handed to the viewer. */
    @SuppressWarnings("unchecked")
    private List<CategoryItmBean.ListBean> tap(HistoryActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_history);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.category_item_iv).performClick();
        // Reads back the sticky ArrayList that the tap posted; the cast is unchecked because the
        // element type is erased.
        return (List<CategoryItmBean.ListBean>) EventBus.getDefault().getStickyEvent(ArrayList.class);
    }

    @Test
    public void loggedOutShowsEveryonesViewsNewestFirstOnceAndTapOpensTheViewer() {
        // Four views of three wallpapers by three users; while logged out, every user's views are
        // shown.
        viewed("1", "");
        viewed("2", "u1");
        viewed("1", "u2");
        viewed("3", "u1");
        HistoryActivity activity = start();

        // Newest first, with wallpaper 1 listed once at its later view: 3, then 1, then 2. Tapping
        // position 1 still hands over the whole list.
        assertEquals("3 1 2", ids(tap(activity, 1)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallPaperSeeItem.class.getName(), intent.getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_history_activity).getVisibility());

        // The viewer opens at the tapped wallpaper and saves it as the newest view.
        Robolectric.buildActivity(WallPaperSeeItem.class, intent).setup().destroy();
        List<HistoryBean> rows = LoveDao.queryHistoryAll();
        // Rows come back in insertion order, so the last one is the newest.
        HistoryBean newest = rows.get(rows.size() - 1);
        assertEquals("1", newest.getImageID());
        assertEquals("http://img.wallpapers.example/", newest.getLoveBaseUrl());
        assertEquals("3", newest.getMcateId());

        // Pausing and resuming reloads the list, and wallpaper 1 now comes first.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 3 2", ids(tap(activity, 0)));
    }

    @Test
    public void loggedInShowsAndClearsOnlyTheUsersViews() {
        // Logged in as u1, only u1's rows count, and wallpaper 1 appears once at its newest view,
        // which gives "1 3".
        viewed("1", "u1");
        viewed("2", "u2");
        viewed("3", "u1");
        viewed("1", "u1");
        login("u1");
        HistoryActivity activity = start();
        assertEquals("1 3", ids(tap(activity, 0)));

        // Clearing asks for confirmation; confirming removes u1's three rows and keeps u2's one.
        activity.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, LoveDao.queryHistoryAll().size());
        assertEquals("u2", LoveDao.queryHistoryAll().get(0).getImageUser_id());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_history)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_history_activity).getVisibility());
    }

    @Test
    public void noViewsShowTheEmptyView() {
        // With no rows at all, the empty view is shown.
        HistoryActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_history_activity).getVisibility());
    }
}
