/*
 * Runs once per process before any activity, so later code can rely on what it builds. It opens
 * the database and keeps the session in a static field that the rest of the app reads through
 * getDaoSession. It starts the image loader and font setup, then hands one connectivity filter to
 * two receivers.
 */
package cyvonix.com.xcwallpaper.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.drawee.backends.pipeline.Fresco;

import cyvonix.com.xcwallpaper.bean.DaoMaster;
import cyvonix.com.xcwallpaper.bean.DaoSession;
import cyvonix.com.xcwallpaper.receiver.NetWorkBaseConnectionReceiver;
import cyvonix.com.xcwallpaper.receiver.NetWorkConnectionReceiver;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The app's Application: opens the database and holds its one DaoSession, sets up Fresco and
 * Calligraphy, and registers the network receivers.
 */
public class ApplicationConfig extends Application {

    /**
     * Null until onCreate runs. It is static so code without a Context can still reach the
     * database.
     */
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // greenDAO's dev session opens the named database file; its helper drops and recreates
        // every table when the schema version changes.
        daoSession = DaoMaster.newDevSession(this, "xcwallpaper.db");
        // Must run before any Fresco view is inflated, which is why it sits in
        // Application.onCreate.
        Fresco.initialize(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().build());
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Both receivers get the same filter and are registered on the application context, so
        // they receive broadcasts for as long as the process lives.
        registerReceiver(new NetWorkBaseConnectionReceiver(), filter);
        registerReceiver(new NetWorkConnectionReceiver(), filter);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
