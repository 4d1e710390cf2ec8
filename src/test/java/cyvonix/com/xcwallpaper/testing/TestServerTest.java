/*
 * Checks that the local test server answers the app's requests on two hosts, using a fresh
 * OkHttpClient for each post. The home-page answer is parsed with Gson into RecommandBean and its
 * paging and group sizes are checked. A type 4 post to user/index then sends a check code, which
 * is read back from the server's log through TestServer.lastCheckCode.
 */
package cyvonix.com.xcwallpaper.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cyvonix.com.xcwallpaper.bean.RecommandBean;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class TestServerTest {

    private static String post(String url, FormBody form) throws Exception {
        // The whole answer body is read into a string; a failed call throws, which fails the test.
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).execute().body().string();
    }

    @Test
    public void homePageComesBackAsGroupsAndTheHttpsHostSendsCheckCodes() throws Exception {
        // Returns at once when port 80 already answers, so other tests may have started the server
        // first.
        TestServer.start();

        String home = post("http://api.wallpaper-service.example/Recommend/api",
                new FormBody.Builder().add("client", "2").add("type", "1").add("page", "0").build());
        RecommandBean bean = new Gson().fromJson(home, RecommandBean.class);
        assertEquals(1, bean.getCode());
        assertTrue(bean.getBaseurl().startsWith("http://"));
        assertEquals(2, bean.getTotalPage());
        assertEquals(4, bean.getList().size());
        for (RecommandBean.ListBean group : bean.getList()) {
            int count = group.getWallpaper().size();
            // Every group holds between 2 and 9 wallpapers, and the last of them must carry a
            // thumb.
            assertTrue(count >= 2 && count <= 9);
            assertNotNull(group.getWallpaper().get(count - 1).getThumb());
        }

        String sent = post("https://api.backend.example/user/index",
                new FormBody.Builder().add("type", "4").add("phone", "13911112222").build());
        assertEquals(1, new JSONObject(sent).getInt("code"));
        // lastCheckCode cuts the six characters after "check code " from the last matching log
        // line, so any code it finds has length 6; if none is found it returns null and this line
        // throws rather than failing the assertion.
        assertEquals(6, TestServer.lastCheckCode("13911112222").length());
    }
}
