/*
 * Binds the history screen layout to typed fields for a list, a loading widget, a container and an
 * icon. The constructor runs mapBindings over the inflated tree into five slots, with slot 0 as
 * the root and slots 1 to 4 taken from the static id map, then casts each slot to its field. The
 * inflate overloads inflate the layout and reach bind or DataBindingUtil. The bind method accepts
 * only a root carrying this layout's tag. Because no variables or observed fields exist,
 * invalidateAll and executeBindings only set and clear one flag.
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

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.widgets.LoadingView;

public class ActivityHistoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry sends a view id to a slot; for example R.id.recycler_history maps to 1 and
     * becomes historyRecycler.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView categoryIcon;
    /**
     * -1 counts as pending just as 1 does; only executeBindings brings it to 0.
     */
    private long dirtyFlags = -1;
    public final LoadingView historySkit;
    public final RecyclerView historyRecycler;
    public final RelativeLayout refreshContainer;
    /**
     * rootLayout and the public rootView both come from slot 0, the inflated root.
     */
    private final RelativeLayout rootLayout;
    public final View rootView;

    static {
        sViewsWithIds.put(R.id.recycler_history, 1);
        sViewsWithIds.put(R.id.history_skit, 2);
        sViewsWithIds.put(R.id.refresh_history_activity, 3);
        sViewsWithIds.put(R.id.i_history_category, 4);
    }

    public ActivityHistoryBinding(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        // Five slots hold the root plus the four registered ids; any slot index of 5 or more would
        // be out of range.
        Object[] bindings = mapBindings(bindingComponent, rootView, 5, sIncludes, sViewsWithIds);
        this.historySkit = (LoadingView) bindings[2];
        this.rootView = (View) bindings[0];
        // Clearing the layout tag here means a repeat bind on this root finds null and throws.
        this.rootView.setTag(null);
        this.categoryIcon = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.historyRecycler = (RecyclerView) bindings[1];
        this.refreshContainer = (RelativeLayout) bindings[3];
        // Here rootView is the constructor parameter, which shadows the field of the same name;
        // both hold the same root, since slot 0 is the root.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Defers the rebind to the library instead of running executeBindings right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locked so a long written on one thread is read whole on another.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_history, root, attachToRoot, bindingComponent);
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root is neither attached nor given parent-based layout params.
        return bind(inflater.inflate(R.layout.activity_history, null, false), bindingComponent);
    }

    public static ActivityHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, leads to the RuntimeException below.
        if ("layout/activity_history_0".equals(view.getTag())) {
            return new ActivityHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
