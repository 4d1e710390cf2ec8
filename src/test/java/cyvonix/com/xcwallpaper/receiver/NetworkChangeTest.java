/*
 * Checks that a connectivity change reaches both activity types and the sticky EventBus event.
 * connectivityBecomes sets the active network on the shadowed ConnectivityManager, broadcasts
 * CONNECTIVITY_ACTION and then idles the main looper, so the activities' handling has run before
 * any assertion. The single test steps through no network, then Wi-Fi, then mobile, and reads the
 * fields each activity keeps by reflection.
 */
package cyvonix.com.xcwallpaper.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import cyvonix.com.xcwallpaper.activities.BaseActivity;
import cyvonix.com.xcwallpaper.activities.WallBaseActivity;
import cyvonix.com.xcwallpaper.bean.NetWorkIsConnectionBean;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void connectivityBecomes(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast receivers run on the main looper; without this idle the assertions would still
        // see the previous network state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo connected(int type) {
        // The arguments are detailed state, network type, subtype 0, available true and state
        // CONNECTED, giving a connected network of the given type.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void aChangeReachesTheCurrentScreensAndTheHomeTab() {
        // Both activities are set up before any broadcast, so whatever they register during
        // create, start and resume is already listening.
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        WallBaseActivity wall = Robolectric.buildActivity(WallBaseActivity.class).setup().get();

        connectivityBecomes(null);
        // The expected codes are -1 for no network, 1 for Wi-Fi (below) and 0 for mobile (further
        // below).
        assertEquals(-1, (int) ReflectionHelpers.getField(base, "networkType"));
        assertFalse(base.isNetworkAvailable());
        assertFalse(wall.isConnected());
        // The sticky event stays on the default bus after posting, so it can be read back here
        // without subscribing.
        assertFalse(EventBus.getDefault().getStickyEvent(NetWorkIsConnectionBean.class).isNetIsConn());

        connectivityBecomes(connected(ConnectivityManager.TYPE_WIFI));
        assertEquals(1, (int) ReflectionHelpers.getField(base, "networkType"));
        assertEquals(1, (int) ReflectionHelpers.getField(wall, "networkState"));
        assertTrue(EventBus.getDefault().getStickyEvent(NetWorkIsConnectionBean.class).isNetIsConn());

        connectivityBecomes(connected(ConnectivityManager.TYPE_MOBILE));
        assertEquals(0, (int) ReflectionHelpers.getField(base, "networkType"));
        assertTrue(wall.isConnected());
    }
}
