/*
 * Robolectric tests of the upload screen: the category list from the server and then from the
 * local cache, the order of input checks, a confirmed upload, cancelling it when the screen
 * closes, and a failed upload. givePicture() drives the picture chain: camera dialog, gallery
 * result, then a crop result whose output is a copied stub image. chooseCategory() lays out the
 * list so that its rows exist. setUp logs in user 1 and clears the LoginSuccessBean sticky event;
 * the @After method clears it again.
 */
package cyvonix.com.xcwallpaper.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.LoginSuccessBean;
import cyvonix.com.xcwallpaper.bean.UpLoadCategory;
import cyvonix.com.xcwallpaper.bean.UpLoadCategoryDao;
import cyvonix.com.xcwallpaper.bean.UpLoadDataBeana;
import cyvonix.com.xcwallpaper.testing.TestServer;
import cyvonix.com.xcwallpaper.widgets.SweetAlert.SweetAlertDialog;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class UpLoadActivityTest {

    /**
     * The application context, used for the login preferences and for the expected string
     * resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        // Removed before and after each test, so the assertion on this sticky event sees only the
        // one posted by the upload in the same test.
        EventBus.getDefault().removeStickyEvent(LoginSuccessBean.class);
        context.getSharedPreferences("xc_loginUserInfo", Context.MODE_PRIVATE).edit()
                .putString("user_id", "1").putBoolean("isLogin", true).apply();
    }

    @After
    public void dropTheEvent() {
        EventBus.getDefault().removeStickyEvent(LoginSuccessBean.class);
    }

    private static UpLoadActivity start() {
        final UpLoadActivity activity = Robolectric.buildActivity(UpLoadActivity.class).setup().get();
        // The category request is asynchronous, so the screen is returned only after at least one
        // category row exists.
        TestServer.await(() -> activity.categoryList.getCount() > 0);
        return activity;
    }

    /**
     * Reads each row's subject text through getView with no view to convert, which works without
     * any layout.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tip_tv_subject)).getText().toString());
        }
        return names;
    }

    /** Camera dialog, gallery, crop: the crop screen gives back a seed picture. */
    private static File givePicture(UpLoadActivity activity) throws Exception {
        activity.photoImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_img).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        // Any content uri serves as the gallery result, because the next step only needs the
        // activity to open the crop screen.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        File cropped = new File(activity.getCacheDir(), "CropImage.jpg");
        // The crop output is written by copying a stub picture, with a path relative to the test's
        // working directory, to the location the result intent points at.
        Files.copy(Paths.get("stubs/server/pics/blue.jpg"), cropped.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        // Returns the file the activity kept as its selection, so callers compare against what is
        // actually uploaded.
        return activity.selectedFile;
    }

    private static void chooseCategory(UpLoadActivity activity, int position) {
        ListView list = activity.categoryList;
        // A ListView has no child views until it has been measured and laid out; the 400x800
        // layout makes getChildAt(position) return a row. The position is also passed as the item
        // id.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void categoriesComeFromTheServerFirstThenFromTheCacheWhileTheTimeStampHolds() {
        UpLoadActivity first = start();
        assertEquals(Arrays.asList("风景", "动漫", "萌宠", "简约"), names(first.categoryList));
        UpLoadCategoryDao dao = ApplicationConfig.getDaoSession().getUpLoadCategoryDao();
        assertEquals(4, dao.count());

        // The rows are replaced with a cached one and one named with the tip string; the second
        // screen lists only the cached row, which shows it read the cache and left out the
        // tip-named row.
        dao.deleteAll();
        dao.insert(new UpLoadCategory(null, "缓存", "3"));
        dao.insert(new UpLoadCategory(null, context.getString(R.string.img_upload_tip_text), "9"));
        assertEquals(Arrays.asList("缓存"), names(start().categoryList));
    }

    @Test
    public void uploadStopsWithoutAPictureACategoryOrADescription() throws Exception {
        UpLoadActivity activity = start();
        View upload = activity.findViewById(R.id.tv_right);
        upload.performClick();
        assertEquals(context.getString(R.string.img_upload_add_text), ShadowToast.getTextOfLatestToast());
        givePicture(activity);
        upload.performClick();
        assertEquals(context.getString(R.string.img_upload_category_text), ShadowToast.getTextOfLatestToast());
        chooseCategory(activity, 0);
        upload.performClick();
        assertEquals(context.getString(R.string.img_upload_describe_text), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
    }

    /** A picture, category 1 and a description, then the upload confirmed. */
    private static File confirmUpload(UpLoadActivity activity) throws Exception {
        File picture = givePicture(activity);
        chooseCategory(activity, 1);
        activity.descriptionEdit.setText("我的壁纸");
        activity.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm).performClick();
        return picture;
    }

    @Test
    public void aCroppedPictureWithCategoryAndDescriptionUploadsAfterConfirmation() throws Exception {
        UpLoadActivity activity = start();
        File picture = confirmUpload(activity);
        TestServer.await(activity::isFinishing);

        // Type 9 lists user 1's uploads; three are expected, and the newest is titled with the
        // description followed by the pending-review text.
        JSONArray ups = new JSONObject(TestServer.post(TestServer.API + "user/index", "type", "9", "user_id", "1"))
                .getJSONArray("list");
        assertEquals(3, ups.length());
        assertEquals("我的壁纸 审核中", ups.getJSONObject(0).getString("title"));
        // Downloads the stored thumbnail and compares its bytes with the picked file, so the
        // server must hold exactly the bytes that were sent.
        byte[] held = new OkHttpClient().newCall(new Request.Builder()
                .url("http://img.wallpapers.example/" + ups.getJSONObject(0).getString("thumb")).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), held);
        List<UpLoadDataBeana> rows = ApplicationConfig.getDaoSession().getUpLoadDataBeanaDao().loadAll();
        // The local upload table keeps the path of the uploaded file.
        assertEquals(picture.getAbsolutePath(), rows.get(0).getImage_path());
        assertTrue(EventBus.getDefault().getStickyEvent(LoginSuccessBean.class).getLoginSuccess());
    }

    @Test
    public void leavingTheScreenWhileTheUploadRunsCancelsIt() throws Exception {
        ActivityController<UpLoadActivity> controller = Robolectric.buildActivity(UpLoadActivity.class).setup();
        UpLoadActivity activity = controller.get();
        TestServer.await(() -> activity.categoryList.getCount() > 0);
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // A loopback socket with a backlog of 1 that is never accepted; routing requests through
        // it leaves the upload running without an answer.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            TestServer.proxy(silent.getLocalPort());
            confirmUpload(activity);
            // Exactly one running call is expected, so the upload is the call captured next.
            TestServer.await(() -> requests.runningCallsCount() == 1);
            Call upload = requests.runningCalls().get(0);
            // Destroying the activity must cancel the running upload call.
            controller.pause().stop().destroy();
            assertTrue(upload.isCanceled());
        } finally {
            // Restores direct connections even if an assertion fails, so later tests reach the
            // server.
            TestServer.proxy(0);
        }
    }

    @Test
    public void anUploadAnsweredWithAnErrorPageEndsTheProgressAndSaysItFailed() throws Exception {
        UpLoadActivity activity = start();
        // Makes TestServer answer with error pages; the finally block turns this off whatever the
        // outcome.
        TestServer.errorPages(true);
        try {
            confirmUpload(activity);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // The progress dialog must show at first and then close once the error answer arrives.
            TestServer.await(() -> !progress.isShowing());
        } finally {
            TestServer.errorPages(false);
        }
        assertEquals(context.getString(R.string.img_upload_fail_text), ShadowToast.getTextOfLatestToast());
        // After a failed upload the screen stays open so the user can try again.
        assertFalse(activity.isFinishing());
    }
}
