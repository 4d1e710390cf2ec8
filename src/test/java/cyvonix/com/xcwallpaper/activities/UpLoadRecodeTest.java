/*
 * Robolectric tests of the upload record screen: paging and caching of user 1's uploads in
 * LocalUserUpLoadBeanDao, the offline cache and the empty view, opening the picture pager at a
 * tapped upload, and retrying a failed page. start(count) builds the screen and waits until the
 * adapter holds count items and the loading view is hidden. offline() removes the network and
 * routes requests to a dead proxy; the @After method restores the direct connection. By default
 * user 1 has 2 uploads (see start(2)); uploadEight() raises that to 10, so the first page holds 9.
 */
package cyvonix.com.xcwallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.LocalUserUpLoadBean;
import cyvonix.com.xcwallpaper.bean.LocalUserUpLoadBeanDao;
import cyvonix.com.xcwallpaper.testing.TestServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class UpLoadRecodeTest {
    /**
     * Prefix of the thumbnail and full-size URLs that the screen stores and passes on.
     */
    private static final String IMG = "http://img.wallpapers.example/";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        context.getSharedPreferences("xc_loginUserInfo", Context.MODE_PRIVATE).edit()
                .putString("user_id", "1").putBoolean("isLogin", true).apply();
    }

    @After
    public void online() {
        // Runs after every test, so a test that went offline does not break the next one.
        TestServer.proxy(0);
    }

    /** No connection: the system says so, and requests fail (no kept connection, a proxy that is not there). */
    private void offline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TestServer.proxy(9);
    }

    private static UpLoadRecode start(int count) {
        final UpLoadRecode activity = Robolectric.buildActivity(UpLoadRecode.class).setup().get();
        // Both conditions are needed: the item count alone can be reached while the loading view
        // is still showing.
        TestServer.await(() -> activity.recyclerView.getAdapter().getItemCount() == count
                && activity.findViewById(R.id.upload_skit).getVisibility() == View.GONE);
        return activity;
    }

    private static LocalUserUpLoadBeanDao cache() {
        return ApplicationConfig.getDaoSession().getLocalUserUpLoadBeanDao();
    }

    /** Eight more uploads of user 1, so that the user's uploads fill a second page. */
    private static void uploadEight() throws Exception {
        // Posts eight multipart uploads of a one-byte JPEG for user 1 in category 1, and closes
        // each response so no connection stays open.
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < 8; i++) {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type", "11").addFormDataPart("user_id", "1").addFormDataPart("cate_id", "1")
                    .addFormDataPart("file", i + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1}))
                    .build();
            client.newCall(new Request.Builder().url("http://api.wallpaper.example/MobileWallpaper/index").post(body).build()).execute().close();
        }
    }

    @Test
    public void theUsersUploadsComePageByPageAndAreCached() throws Exception {
        uploadEight();
        UpLoadRecode activity = start(9);
        assertEquals(9, cache().count());
        // The first cached row is the newest upload, wp/30.
        assertEquals(IMG + "wp/30_s.jpg", cache().loadAll().get(0).getImage_thumb_url());

        RefreshLayout layout = (RefreshLayout) activity.findViewById(R.id.recyclerView_upload_recode_smart);
        activity.onLoadMore(layout);
        // The next page adds the one remaining upload, making 10 rows both in the list and in the
        // cache.
        TestServer.await(() -> activity.recyclerView.getAdapter().getItemCount() == 10);
        List<LocalUserUpLoadBean> rows = cache().loadAll();
        assertEquals(10, rows.size());
        // The tenth row is wp/21: its thumbnail URL has the _s suffix, and its full URL has none.
        assertEquals(IMG + "wp/21_s.jpg", rows.get(9).getImage_thumb_url());
        assertEquals(IMG + "wp/21.jpg", rows.get(9).getImage_big_url());
    }

    @Test
    public void offlineTheCachedUploadsShowAndTheEmptyViewOpensTheUploadScreen() {
        offline();
        // One cached row shown offline means the list is not empty, so the empty view stays
        // hidden.
        cache().insert(new LocalUserUpLoadBean(null, IMG + "wp/22_s.jpg", IMG + "wp/22.jpg"));
        UpLoadRecode cached = start(1);
        assertEquals(View.GONE, cached.findViewById(R.id.refresh_upload_activity).getVisibility());

        // With no cached rows, the empty view shows, and clicking it opens the upload screen and
        // closes this one.
        cache().deleteAll();
        UpLoadRecode empty = start(0);
        View emptyView = empty.findViewById(R.id.refresh_upload_activity);
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        emptyView.performClick();
        assertEquals(UpLoadActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void tappingAnUploadOpensThePicturePagerAtItFromTheNetwork() {
        UpLoadRecode activity = start(2);
        RecyclerView grid = activity.recyclerView;
        // Laying out the grid at 1080x1920 creates child views, so the second card can be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).findViewById(R.id.anim_cardView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("upLoad", intent.getStringExtra("type"));
        // The pager receives the full-size URLs in list order, with the tapped item at index 1,
        // and opens at that page.
        assertEquals(Arrays.asList(IMG + "wp/22.jpg", IMG + "wp/21.jpg"), intent.getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS));
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void aFailedLoadMoreKeepsTheListAndAsksForTheSamePageAgain() throws Exception {
        uploadEight();
        UpLoadRecode activity = start(9);
        RefreshLayout layout = (RefreshLayout) activity.findViewById(R.id.recyclerView_upload_recode_smart);
        offline();
        // The load fails offline, so the loop idles the main looper 25 times, about 20 ms apart
        // (roughly 0.5 s), to let the failure be handled; the list must still hold 9 items.
        activity.onLoadMore(layout);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(9, activity.recyclerView.getAdapter().getItemCount());

        online();
        // Back online, the same page is requested again, and the missing tenth upload, wp/21,
        // arrives instead of being skipped.
        activity.onLoadMore(layout);
        TestServer.await(() -> activity.recyclerView.getAdapter().getItemCount() == 10);
        assertEquals(IMG + "wp/21_s.jpg", cache().loadAll().get(9).getImage_thumb_url());
    }
}
