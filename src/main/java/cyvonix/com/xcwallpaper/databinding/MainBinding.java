/*
 * Binds the main screen layout to typed fields: a root layout, a content container and three tabs,
 * each with an icon. The constructor runs mapBindings over the inflated tree into eight slots,
 * with slot 0 as the root and slots 1 to 7 from the static id map, and casts each slot to its
 * field. Unlike most of these bindings, the root is exposed publicly as rootLayout. The inflate
 * overloads and bind lead to the constructor only after the root's layout tag matches. With no
 * variables or observed fields, dirtyFlags is the whole state, set by invalidateAll and cleared by
 * executeBindings.
 */
package cyvonix.com.xcwallpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cyvonix.com.xcwallpaper.R;

public class MainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot; each tab is registered just before its icon, for example
     * R.id.tab_category_linearLayout at 4 and R.id.tab_category_iv at 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout categoryTab;
    public final ImageView categoryTabIcon;
    /**
     * Starts at -1, which hasPendingBindings treats as pending like any nonzero value.
     */
    private long dirtyFlags = -1;
    public final LinearLayout homeTab;
    public final ImageView homeTabIcon;
    /**
     * Slot 1, registered through R.id.mainContainer, is the FrameLayout that holds screen content
     * between the root and the tabs.
     */
    public final FrameLayout mainContainer;
    public final RelativeLayout rootLayout;
    public final LinearLayout mineTab;
    public final ImageView mineTabIcon;

    static {
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.tab_home_linearLayout, 2);
        sViewsWithIds.put(R.id.tab_home_iv, 3);
        sViewsWithIds.put(R.id.tab_category_linearLayout, 4);
        sViewsWithIds.put(R.id.tab_category_iv, 5);
        sViewsWithIds.put(R.id.tab_mine_linearLayout, 6);
        sViewsWithIds.put(R.id.tab_mine_iv, 7);
    }

    public MainBinding(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        // Eight slots: the root plus seven ids, with the highest at 7.
        Object[] bindings = mapBindings(bindingComponent, rootView, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag, so calling bind on this root a second time throws.
        this.rootLayout.setTag(null);
        this.mainContainer = (FrameLayout) bindings[1];
        // Worked mapping: R.id.tab_category_iv is registered at 5, so bindings[5] is cast to
        // ImageView and stored as categoryTabIcon.
        this.categoryTabIcon = (ImageView) bindings[5];
        this.categoryTab = (LinearLayout) bindings[4];
        this.homeTabIcon = (ImageView) bindings[3];
        this.homeTab = (LinearLayout) bindings[2];
        this.mineTabIcon = (ImageView) bindings[7];
        this.mineTab = (LinearLayout) bindings[6];
        // Associates this binding with the root so the library can retrieve it from the view.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The rebind runs later through the library, not during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A long is read under the lock because Java does not make plain long access atomic.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no change notification triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions depend on data, so the views keep their inflated state and only the
            // flag is cleared.
            this.dirtyFlags = 0;
        }
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent leaves the root unattached and without parent-derived layout params before
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static MainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag from another layout, or a null tag, fails this test and throws.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new MainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
