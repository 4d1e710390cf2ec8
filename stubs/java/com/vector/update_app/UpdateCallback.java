// Replacement for com.vector.update_app (not served): what the caller does with the update answer.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the update answer into the new version, or null when there is none. */
    protected abstract UpdateAppBean parseJson(String json);

    /** There is a new version; manager.showDialogFragment() shows the update dialog. */
    public abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager manager);

    /** Before the update URL is asked. */
    public void onBefore() {
    }

    /** After the answer (or the failure) came. */
    public void onAfter() {
    }

    /** There is no new version. */
    public void noNewApp() {
    }
}
