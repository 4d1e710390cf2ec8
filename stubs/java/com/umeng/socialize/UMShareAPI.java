// Stand-in for the Umeng social sign-in service: answers with the accounts configured on this machine (-Dumeng.accounts=<properties file>).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The accounts file holds "<platform>.<key>=value" lines, platform being qq, weixin or sina, e.g.
 * qq.screen_name, qq.gender, qq.profile_image_url, qq.openid (UTF-8). A platform with no line has no account.
 */
public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_INFO = 2;
    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** onComplete with the platform's configured account, onCancel when none is configured. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Map<String, String> account;
                try {
                    account = account(platform);
                } catch (IOException e) {
                    listener.onError(platform, ACTION_GET_INFO, e);
                    return;
                }
                if (account.isEmpty()) {
                    listener.onCancel(platform, ACTION_GET_INFO);
                } else {
                    listener.onComplete(platform, ACTION_GET_INFO, account);
                }
            }
        });
    }

    /** Signs out of the platform: onComplete with no data. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, null);
            }
        });
    }

    /** No sign-in screen is started, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private static Map<String, String> account(SHARE_MEDIA platform) throws IOException {
        Map<String, String> account = new HashMap<>();
        String path = System.getProperty("umeng.accounts");
        if (path == null) {
            return account;
        }
        Properties accounts = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            accounts.load(in);
        }
        String prefix = platform.name().toLowerCase() + ".";
        for (String key : accounts.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                account.put(key.substring(prefix.length()), accounts.getProperty(key));
            }
        }
        return account;
    }
}
