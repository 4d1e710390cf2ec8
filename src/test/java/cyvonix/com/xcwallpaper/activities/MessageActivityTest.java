/*
 * Robolectric tests of the message screen, run against TestServer. Each test logs a user in by
 * writing the login preferences, builds MessageActivity, and polls with TestServer.await until the
 * asynchronous loads have settled. It then reads what the screen shows through the adapters of the
 * message RecyclerView and the upload ListView. The tests cover paging, the empty view, the
 * offline cache and rebinding a recycled row.
 */
package cyvonix.com.xcwallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.adapter.MessageAdapter;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.bean.MessageBean;
import cyvonix.com.xcwallpaper.testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Runs before every test, so each test starts from TestServer's reset state rather than from
     * what an earlier test left behind.
     */
    @Before
    public void seed() {
        TestServer.start();
        TestServer.reset();
    }

    /**
     * commit() writes synchronously, so the logged-in flag and id are stored before the activity
     * is built on the following line.
     */
    static void logIn(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("xc_loginUserInfo", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("user_id", userId).commit();
    }

    /**
     * Reads the message texts in adapter order by binding each position into a freshly created
     * holder, so it does not depend on the RecyclerView having laid out any children.
     */
    private static List<String> messages(MessageActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_message);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MessageAdapter.MessageViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, i);
            texts.add(holder.text.getText().toString());
        }
        return texts;
    }

    /**
     * Builds the row at position with no view to convert and returns the text of the TextView with
     * the given id inside it.
     */
    private static String upload(MessageActivity activity, int position, int id) {
        ListView list = activity.findViewById(R.id.user_wallpaper_list);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static int uploads(MessageActivity activity) {
        return ((ListView) activity.findViewById(R.id.user_wallpaper_list)).getAdapter().getCount();
    }

    @Test
    public void messagesComePageByPageAndUploadsShowTheirReviewState() {
        // Nine extra review entries; with them, the test expects a first page of 10 messages and
        // exactly one more message after loading the next page.
        for (int i = 0; i < 9; i++) {
            TestServer.review("22", 0);
        }
        logIn("1");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Waits for both lists at once, because the messages and the uploads arrive from separate
        // requests.
        TestServer.await(() -> messages(activity).size() == 10 && uploads(activity) == 2);
        activity.onLoadMore(null);
        TestServer.await(() -> messages(activity).size() == 11);

        // The newest entry comes first and the welcome message comes last, at index 10 once both
        // pages are in.
        assertEquals("您上传的壁纸「我的猫」审核中", messages(activity).get(0));
        assertEquals("欢迎使用XC壁纸", messages(activity).get(10));
        assertEquals(View.GONE, activity.findViewById(R.id.no_message_activity).getVisibility());
        assertEquals("我的猫 审核中", upload(activity, 0, R.id.user_message_title));
        assertEquals("我的动漫 审核通过", upload(activity, 1, R.id.user_message_title));
        assertTrue(upload(activity, 1, R.id.tv_upload_time).endsWith(" 上传"));
        assertEquals("2", upload(activity, 1, R.id.user_love_tv_count));
    }

    @Test
    public void aUserWithoutMessagesSeesTheEmptyView() throws Exception {
        // Posts type 4 for a new phone number, then type 1 with the check code TestServer recorded
        // for it, and logs in the user_id from the answer's info object, giving a user with no
        // messages.
        TestServer.post(TestServer.API + "user/index", "type", "4", "phone", "13911110000");
        String answer = TestServer.post(TestServer.API + "user/index", "type", "1", "phone", "13911110000",
                "check_code", TestServer.lastCheckCode("13911110000"), "password", "x");
        logIn(new JSONObject(answer).getJSONObject("info").getString("user_id"));
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View empty = activity.findViewById(R.id.no_message_activity);
        // Polls until the empty view becomes visible instead of waiting for a fixed time.
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, messages(activity).size());
    }

    @Test
    public void offlineTheCachedMessagesAndUploadStatesAreShown() {
        logIn("1");
        MessageActivity online = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The online run must finish first, because it fills the LoveDao message cache (2 rows)
        // that the offline run reads.
        TestServer.await(() -> messages(online).size() == 2 && uploads(online) == 2);
        assertEquals(2, LoveDao.queryAllmessage().size());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the second activity finds no connection and shows only the
        // cached messages and upload states.
        shadowOf(manager).setActiveNetworkInfo(null);
        MessageActivity offline = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(Arrays.asList("您上传的壁纸「我的动漫」审核通过", "欢迎使用XC壁纸"), messages(offline));
        assertEquals("我的猫 审核中", upload(offline, 0, R.id.user_message_title));
        assertEquals(View.GONE, offline.findViewById(R.id.message_skit).getVisibility());
    }

    @Test
    public void aRecycledRowOfAMessageWithoutTextShowsNoText() {
        // Binding a message with content and then one with none into the same holder checks that
        // the text is cleared rather than left over from the first bind.
        MessageBean.ListBean welcome = new MessageBean.ListBean();
        welcome.setContent("欢迎使用XC壁纸");
        MessageAdapter adapter = new MessageAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(Arrays.asList(welcome, new MessageBean.ListBean()));
        MessageAdapter.MessageViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", holder.text.getText().toString());
    }
}
