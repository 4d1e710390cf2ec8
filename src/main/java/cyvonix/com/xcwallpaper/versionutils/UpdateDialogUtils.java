/*
 * Keeps a single loading dialog in a static field. showLoading first closes any earlier one, then
 * shows a new one that spins and cannot be cancelled. hideLoading closes it and clears the field.
 */
package cyvonix.com.xcwallpaper.versionutils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The loading dialog shown while the version check asks the server.
 */
public class UpdateDialogUtils {
    /**
     * Static, so there is one dialog across all screens. It holds its activity until hideLoading
     * clears it.
     */
    private static ProgressDialog loading;

    public static void showLoading(Activity activity) {
        // Closing the earlier dialog first means a second call does not leave the first one on
        // screen with nothing pointing to it.
        hideLoading(activity);
        loading = new ProgressDialog(activity);
        loading.setIndeterminate(true);
        // The user cannot close it with back or an outside tap, so hideLoading must be called when
        // the check ends.
        loading.setCancelable(false);
        loading.show();
    }

    public static void hideLoading(Activity activity) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next call starts fresh.
        loading = null;
    }
}
