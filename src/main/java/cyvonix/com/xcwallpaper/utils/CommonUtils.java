package cyvonix.com.xcwallpaper.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.UUID;

/**
 * Small helpers the screens share: messages, sizes, the device identity sent with each request,
 * the network state and the login input rules.
 */
public class CommonUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message in a box the user closes.
     */
    public static void showMessageBox(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The device identity sent as "h" with each request: ANDROID_ID, or an id made once and kept
     * in the preferences when the system has none.
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null or empty, and the stored id is used then.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        // The id is made once and saved, so later calls return the same one until app data is
        // cleared.
        if (id == null) {
            // Removing the four dashes leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply() writes in the background, yet reads in this process see the new value at
            // once.
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isValidPhone(String phone) {
        // matches() needs the whole text to fit, so spaces or a +86 prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Six or more characters, letters and digits only.
     */
    public static boolean isValidPassword(String password) {
        // Only ASCII letters and digits pass, so any symbol or space fails.
        return password != null && password.matches("[A-Za-z0-9]{6,}");
    }
}
