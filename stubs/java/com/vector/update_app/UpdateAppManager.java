// Replacement for com.vector.update_app (not served): asks the update URL, lets the callback judge the answer, shows the update dialog.
package com.vector.update_app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The dialog shown here holds fixed text and an OK button that only dismisses it; nothing is
 * downloaded or installed, whereas the library's dialog shows the new version's details and offers
 * to download and install it.
 */
public class UpdateAppManager {
    private final Builder builder;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    /** Asks the update URL with the builder's parameters: callback.onBefore() before, onAfter() after, then hasNewApp or noNewApp(). */
    public void checkNewApp(final UpdateCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("h", builder.deviceId);
        params.put("chan_name", builder.channel);
        params.put("token", builder.token);
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean = callback.parseJson(result);
                if (bean != null) {
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp();
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
            }
        };
        callback.onBefore();
        if (builder.post) {
            builder.httpManager.asyncPost(builder.updateUrl, params, answer);
        } else {
            builder.httpManager.asyncGet(builder.updateUrl, params, answer);
        }
    }

    /** Shows the update dialog: the top picture and a notice in the theme colour. */
    public void showDialogFragment() {
        Activity activity = builder.activity;
        final Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        if (builder.topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setImageResource(builder.topPic);
            top.setAdjustViewBounds(true);
            content.addView(top);
        }
        TextView notice = new TextView(activity);
        notice.setText("A new version is available");
        notice.setTextColor(builder.themeColor);
        notice.setPadding(32, 32, 32, 32);
        content.addView(notice);
        Button ok = new Button(activity);
        ok.setText("OK");
        ok.setTextColor(Color.WHITE);
        ok.setBackgroundColor(builder.themeColor);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.addView(ok);
        dialog.setContentView(content);
        dialog.show();
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private boolean post;
        private int topPic;
        private int themeColor = Color.BLACK;
        private String deviceId = "";
        private String channel = "";
        private String token = "";
        private String updateUrl;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /** Ask the update URL by POST (else GET). */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        /** The dialog's top picture (a drawable id). */
        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        /** The dialog's theme colour. */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** The device id, sent as "h". */
        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /** The channel name, sent as "chan_name". */
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /** The token, sent as "token". */
        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        /** The update URL. */
        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** Builds the manager. */
        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
