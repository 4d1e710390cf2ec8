// Replacement for com.zhy.http.okhttp (not served): the callback that gets an answer's body as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Has no onBefore or onAfter, unlike the library's callback.
 */
public abstract class StringCallback {

    /** The answer's body. */
    public abstract void onResponse(String response, int id);

    /** A failed request or a non-2xx answer. */
    public abstract void onError(Call call, Exception e, int id);

    /** Upload progress of a request with a file: the fraction sent (1.0 at the end) and the body's length. */
    public void inProgress(float progress, long total, int id) {
    }
}
