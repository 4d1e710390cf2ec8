// Replacement for com.vector.update_app (not served): how the update manager asks the update URL (the app supplies it).
package com.vector.update_app;

import java.util.Map;

/**
 * Has no download method, unlike the library's interface.
 */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}
