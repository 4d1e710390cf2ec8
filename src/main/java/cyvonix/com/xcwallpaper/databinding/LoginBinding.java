/*
 * Binds the login screen layout to typed fields: phone, password and verification-code inputs with
 * their cards, tab texts, reset and forgot-password controls, third-party login containers and a
 * spinner. The constructor runs mapBindings over the inflated tree into 26 slots. Slot 0 is the
 * root FrameLayout, slot 1 is a RelativeLayout with no registered id, and slots 2 to 25 come from
 * the static id map. Each slot is cast to its field, so a view in the layout whose type differs
 * from its cast fails with ClassCastException at construction. The inflate and bind paths, the tag
 * check and the single dirty flag work as in the other bindings.
 */
package cyvonix.com.xcwallpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import cyvonix.com.xcwallpaper.R;

public class LoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Field names do not follow the ids; for example R.id.tv_login goes to slot 18 and becomes
     * loginTabText, and R.id.tv_register goes to slot 16 and becomes registerTabText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView animCardView;
    public final CardView forgetPwdCard;
    public final TextView getYzmText;
    public final CardView loginCard;
    public final LinearLayout loginRegisterLayout;
    public final SpinKitView loginSkit;
    public final TextView loginTabText;
    public final EditText phoneEdit;
    public final CardView phoneCard;
    /**
     * -1 reads as pending, and invalidateAll in the constructor then sets it to 1.
     */
    private long dirtyFlags = -1;
    public final TextView forgetPwdText;
    public final RelativeLayout sinaLayout;
    /**
     * mboundView1 and mboundView10 are the same slot 1 view, held as a RelativeLayout and as a
     * plain View.
     */
    private final RelativeLayout mboundView1;
    public final View mboundView10;
    /**
     * The FrameLayout in slot 0 is the inflated root.
     */
    public final FrameLayout mboundView0;
    public final EditText pwdEdit;
    public final CardView pwdCard;
    public final RelativeLayout qqLayout;
    public final CardView registerCard;
    public final TextView registerTabText;
    public final Button resetPwdButton;
    public final CardView resetPwdCard;
    public final RelativeLayout thirdLoginLayout;
    public final RelativeLayout wechatLayout;
    public final CardView getYzmCard;
    public final EditText yzmEdit;
    public final LinearLayout yzmLayout;
    public final CardView yzmCard;

    static {
        // Registration starts at slot 2 because slot 1 is taken by the unregistered RelativeLayout
        // that mapBindings places from its own binding tag.
        sViewsWithIds.put(R.id.anim_cardView, 2);
        sViewsWithIds.put(R.id.login_card_phone, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.login_card_pwd, 5);
        sViewsWithIds.put(R.id.et_pwd, 6);
        sViewsWithIds.put(R.id.linear_yzm, 7);
        sViewsWithIds.put(R.id.login_card_yzm, 8);
        sViewsWithIds.put(R.id.et_yzm, 9);
        sViewsWithIds.put(R.id.login_card_get_yzm, 10);
        sViewsWithIds.put(R.id.et_get_yzm, 11);
        sViewsWithIds.put(R.id.reset_cardView, 12);
        sViewsWithIds.put(R.id.login_reset_pwd, 13);
        sViewsWithIds.put(R.id.linear_login_register, 14);
        sViewsWithIds.put(R.id.login_card, 15);
        sViewsWithIds.put(R.id.tv_register, 16);
        sViewsWithIds.put(R.id.register_card, 17);
        sViewsWithIds.put(R.id.tv_login, 18);
        sViewsWithIds.put(R.id.login_third, 19);
        sViewsWithIds.put(R.id.qq_rl, 20);
        sViewsWithIds.put(R.id.wechat_rl, 21);
        sViewsWithIds.put(R.id.sina_rl, 22);
        sViewsWithIds.put(R.id.forget_pwd_cardView, 23);
        sViewsWithIds.put(R.id.login_tv_forget_pwd, 24);
        sViewsWithIds.put(R.id.login_skit, 25);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        // 26 slots cover indexes 0 to 25; the highest registered slot, R.id.login_skit, is 25.
        Object[] bindings = mapBindings(bindingComponent, rootView, 26, sIncludes, sViewsWithIds);
        this.animCardView = (CardView) bindings[2];
        // R.id.et_get_yzm is registered at slot 11, so this TextView is the text inside the card
        // from slot 10.
        this.getYzmText = (TextView) bindings[11];
        this.phoneEdit = (EditText) bindings[4];
        this.pwdEdit = (EditText) bindings[6];
        this.yzmEdit = (EditText) bindings[9];
        this.forgetPwdCard = (CardView) bindings[23];
        this.loginRegisterLayout = (LinearLayout) bindings[14];
        this.yzmLayout = (LinearLayout) bindings[7];
        this.loginCard = (CardView) bindings[15];
        this.getYzmCard = (CardView) bindings[10];
        this.phoneCard = (CardView) bindings[3];
        this.pwdCard = (CardView) bindings[5];
        this.yzmCard = (CardView) bindings[8];
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView10 = (View) bindings[1];
        this.mboundView10.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's layout tag makes a second bind on this root throw.
        this.mboundView0.setTag(null);
        this.resetPwdButton = (Button) bindings[13];
        // The spinner is a SpinKitView found at slot 25, the last slot.
        this.loginSkit = (SpinKitView) bindings[25];
        this.thirdLoginLayout = (RelativeLayout) bindings[19];
        this.forgetPwdText = (TextView) bindings[24];
        this.mboundView1.setTag(null);
        this.qqLayout = (RelativeLayout) bindings[20];
        this.registerCard = (CardView) bindings[17];
        this.resetPwdCard = (CardView) bindings[12];
        this.sinaLayout = (RelativeLayout) bindings[22];
        this.loginTabText = (TextView) bindings[18];
        this.registerTabText = (TextView) bindings[16];
        this.wechatLayout = (RelativeLayout) bindings[21];
        // Links this binding to the root view so the library can look it up from the view later.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Only requests a rebind; executeBindings runs when the library schedules it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock makes reads of the long consistent with writes made on other threads.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted for any id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing depends on data, so clearing the flag is the entire rebind and no view is
            // touched.
            this.dirtyFlags = 0;
        }
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the root unattached and skips layout params that a
        // parent would supply.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    public static LoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for the login layout is accepted; a null tag fails equals and reaches
        // the throw.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new LoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
