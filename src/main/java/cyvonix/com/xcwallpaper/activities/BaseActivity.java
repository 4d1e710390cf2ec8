/*
 * Gives the app's screens shared behaviour: Calligraphy context wrapping, a dark-font status bar
 * through ImmersionBar, hiding the soft keyboard on touches that reach the activity, and a cached
 * network type. The static currentActivity points at the most recently created or resumed screen
 * as a network listener. It is cleared on destroy only while it still points at that same
 * instance. The network type is read from NetworkUtils at creation and then replaced by whatever
 * onNetworkChanged delivers.
 */
package cyvonix.com.xcwallpaper.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;

import cyvonix.com.xcwallpaper.receiver.NetWorkBaseConnectionReceiver;
import cyvonix.com.xcwallpaper.utils.NetworkUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity implements NetWorkBaseConnectionReceiver.NetworkChangeListener{

    //输入法
    private InputMethodManager inputMethodManager;
    //当前的Activity
    public static NetWorkBaseConnectionReceiver.NetworkChangeListener currentActivity;

    /**
     * Last known network type; isNetworkAvailable counts only the values 0 and 1 as connected, and
     * every other value as offline.
     */
    private int networkType;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // This check keeps an older screen's destroy from wiping the listener of a newer screen
        // that has already resumed and taken over currentActivity.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 设置全局变量，输入法 */
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        /* 设置当前的Activity */
        currentActivity = this;
        /* 监测网络 */
        checkNetwork();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    @RequiresApi(api = 3)
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed arrive here. inputMethodManager is assigned in
        // onCreate, so this relies on onCreate having run first.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /*****************************网路监测******************************/


    /* 监测网路 */
    public boolean checkNetwork() {
        networkType = NetworkUtils.getNetworkType(this);
        return isNetworkAvailable();
    }


    /**
     * 网路状态改变时的回调
     * */
    @Override
    public void onNetworkChanged(int networkType) {
        this.networkType = networkType;
        // The boolean result is ignored here; the callback's only lasting effect is the stored
        // type.
        isNetworkAvailable();
    }

    /**判断当前网路是否可用*/
    public boolean isNetworkAvailable() {
        if(this.networkType == 1 || this.networkType == 0){//有网路
            return true;
        }else{//暂无网路
        }
        return false;
    }


}
