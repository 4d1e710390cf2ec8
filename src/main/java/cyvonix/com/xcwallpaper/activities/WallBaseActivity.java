/*
 * Base activity that wraps its context for Calligraphy fonts, sets a dark status-bar font with
 * ImmersionBar, hides the soft keyboard on touches no view consumes, and tracks the network state.
 * Each created or resumed instance stores itself in the static networkListener, so code reading
 * that field reaches the most recently active screen.
 */
package cyvonix.com.xcwallpaper.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;

import cyvonix.com.xcwallpaper.receiver.NetWorkConnectionReceiver;
import cyvonix.com.xcwallpaper.utils.NetworkUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WallBaseActivity extends AppCompatActivity implements
        NetWorkConnectionReceiver.NetworkChangeListener {

    /**
     * Static, so it is shared by every subclass instance; the last one to run onCreate or onResume
     * holds it.
     */
    public static NetWorkConnectionReceiver.NetworkChangeListener networkListener;
    private int networkState;
    private InputMethodManager inputMethodManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        networkListener = this;
        refreshNetworkState();

        //在BaseActivity里初始化
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Clears the field only when it still refers to this activity, so a newer screen's
        // registration survives this one's destruction.
        if (networkListener == this) {
            networkListener = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkListener = this;
    }

    @Override
    @RequiresApi(api = 3)
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches no view handled, so pressing empty space hides
        // the keyboard; HIDE_NOT_ALWAYS leaves a keyboard that was forced open showing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    // 刷新网络状态
    public void refreshNetworkState() {
        networkState = NetworkUtils.getNetworkType(this);

        isConnected();
    }

    @Override
    public void onNetworkChanged(int state) {
        networkState = state;

        isConnected();
    }

    //判断是否有可用的网络
    public boolean isConnected() {
        // Only 0 and 1 count as connected; -1 and any other value return false.
        if (networkState == 1 || networkState == 0) {
            return true;
        } else if (networkState == -1) {
            return false;
        }
        return false;
    }
}
