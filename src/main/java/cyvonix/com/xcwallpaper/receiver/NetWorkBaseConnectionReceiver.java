/*
 * Broadcast receiver that reads the network state each time it is called. It hands the type to
 * BaseActivity.currentActivity when one is set, then posts a NetWorkIsConnectionBean as a sticky
 * EventBus event. That lets subscribers learn whether any connection exists.
 */
package cyvonix.com.xcwallpaper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import cyvonix.com.xcwallpaper.activities.BaseActivity;
import cyvonix.com.xcwallpaper.bean.NetWorkIsConnectionBean;
import cyvonix.com.xcwallpaper.utils.NetworkUtils;

/**
 * Tells the current BaseActivity the new network type (-1 none, 0 mobile, 1 wifi) and posts it
 * sticky for the home tab.
 */
public class NetWorkBaseConnectionReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetworkChanged(int networkType);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // One of -1, 0 or 1, computed from the active network at the moment of the broadcast.
        int networkType = NetworkUtils.getNetworkType(context);
        if (BaseActivity.currentActivity != null) {
            BaseActivity.currentActivity.onNetworkChanged(networkType);
        }
        NetWorkIsConnectionBean connectionBean = new NetWorkIsConnectionBean();
        // Both mobile (0) and wifi (1) count as connected; only -1 gives false.
        connectionBean.setNetIsConn(networkType != -1);
        // Sticky, so a subscriber that registers after this broadcast still gets the latest state
        // when it registers.
        EventBus.getDefault().postSticky(connectionBean);
    }
}
