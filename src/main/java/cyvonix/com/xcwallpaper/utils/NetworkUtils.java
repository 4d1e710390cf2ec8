/*
 * Maps the active network to one int. Having no connected network gives -1, wifi gives 1, and any
 * other connected type gives 0.
 */
package cyvonix.com.xcwallpaper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current network: -1 none, 0 mobile (any connection other than wifi), 1 wifi.
 */
public class NetworkUtils {

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connected type that is not wifi, such as ethernet, is reported as 0 too.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
