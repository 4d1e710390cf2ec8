/*
 * Binds the download screen layout to typed fields: a refresh layout, a list, a loading widget, a
 * floating button, a container and an icon. Construction runs mapBindings over the inflated tree
 * into seven slots, with slot 0 as the root and slots 1 to 6 as the ids registered in the static
 * block, and casts each slot to its field. Callers enter through the inflate overloads, which
 * inflate the layout and end in bind's tag check, or through bind on a view that is already
 * inflated. The dirty flag is the only mutable state, and executeBindings just clears it.
 */
package cyvonix.com.xcwallpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnykov.fab.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.widgets.LoadingView;

public class ActivityDownLoadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by view id, valued by slot; for example R.id.recycler_down maps to 3, so bindings[3]
     * becomes recyclerDown.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView categoryIcon;
    public final SmartRefreshLayout downLoadRefreshLayout;
    public final LoadingView downSkit;
    public final FloatingActionButton fab;
    /**
     * Starts at -1 (all bits set), and any nonzero value makes hasPendingBindings return true.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final View mboundView00;
    public final RecyclerView recyclerDown;
    public final RelativeLayout refreshDownActivity;

    static {
        sViewsWithIds.put(R.id.fab, 1);
        sViewsWithIds.put(R.id.down_load_refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_down, 3);
        sViewsWithIds.put(R.id.down_skit, 4);
        sViewsWithIds.put(R.id.refresh_down_activity, 5);
        sViewsWithIds.put(R.id.i_down_category, 6);
    }

    public ActivityDownLoadBinding(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        // The array length must exceed the highest registered slot, here 6, hence 7.
        Object[] bindings = mapBindings(bindingComponent, rootView, 7, sIncludes, sViewsWithIds);
        this.downLoadRefreshLayout = (SmartRefreshLayout) bindings[2];
        this.downSkit = (LoadingView) bindings[4];
        // mboundView00 and mboundView0 are the same root view held as two types.
        this.mboundView00 = (View) bindings[0];
        // With the layout tag removed, a later bind on this root fails the tag check and throws.
        this.mboundView00.setTag(null);
        this.fab = (FloatingActionButton) bindings[1];
        this.categoryIcon = (ImageView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerDown = (RecyclerView) bindings[3];
        // Found by id at slot 5, so this is a child container, not the root, even though both are
        // RelativeLayouts.
        this.refreshDownActivity = (RelativeLayout) bindings[5];
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Only schedules executeBindings through the library; it does not run it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock because Java does not guarantee atomic access to a plain long
            // shared across threads.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observed fields, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, which tells callers that this binding takes no variable.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static ActivityDownLoadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDownLoadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach flag, then hands back the binding that
        // DataBindingUtil creates for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.activity_down_load, root, attachToRoot, bindingComponent);
    }

    public static ActivityDownLoadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDownLoadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_down_load, null, false), bindingComponent);
    }

    public static ActivityDownLoadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDownLoadBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag names this layout, so a view from any other layout, or one whose tag is
        // null, throws.
        if ("layout/activity_down_load_0".equals(view.getTag())) {
            return new ActivityDownLoadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
