package cyvonix.com.xcwallpaper.utils;

import android.content.Context;

/**
 * Network state check used by the category pages.
 */
public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }
}
