/*
 * HttpManager for the update library that sends its GET and POST requests through OkHttpUtils with
 * the given parameters. Both methods share one adapter that turns OkHttpUtils's string callback
 * into the library's Callback.
 */
package cyvonix.com.xcwallpaper.versionutils;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * The update manager's HttpManager, asking through OkHttpUtils.
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        OkHttpUtils.get().url(url).params(params).build().execute(answer(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        OkHttpUtils.post().url(url).params(params).build().execute(answer(callBack));
    }

    /**
     * onResponse passes on the whole body text. onError passes only the exception's message, which
     * can be null, and the exception itself is dropped. The request id is ignored in both.
     */
    private StringCallback answer(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage());
            }
        };
    }
}
