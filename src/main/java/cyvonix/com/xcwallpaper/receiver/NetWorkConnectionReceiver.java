/*
 * Broadcast receiver that reads the current network type and passes it to the static
 * WallBaseActivity.networkListener. It does nothing else: no event is posted and no state is kept.
 */
package cyvonix.com.xcwallpaper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cyvonix.com.xcwallpaper.activities.WallBaseActivity;
import cyvonix.com.xcwallpaper.utils.NetworkUtils;

/**
 * Tells the current WallBaseActivity the new network state (-1 none, 0 mobile, 1 wifi).
 */
public class NetWorkConnectionReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetworkChanged(int state);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is dropped and the network type is not even read.
        if (WallBaseActivity.networkListener != null) {
            WallBaseActivity.networkListener.onNetworkChanged(NetworkUtils.getNetworkType(context));
        }
    }
}
