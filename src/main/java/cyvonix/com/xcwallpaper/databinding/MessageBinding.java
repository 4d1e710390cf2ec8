/*
 * Binds the message screen layout to typed fields for a loading line widget, a refresh layout, a
 * list and an empty-state container. The constructor runs mapBindings over the inflated tree into
 * five slots, with slot 0 as the root and slots 1 to 4 from the static id map, then casts each
 * slot to its field. The inflate overloads inflate the layout and reach bind, which constructs the
 * binding only for a root tagged with this layout. The binding exposes no variables or observed
 * fields, so the dirty flag is all that changes on a rebind.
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
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.widgets.LoadingLineView;

public class MessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Note the id names: R.id.recyclerView_message_smart at slot 2 is the SmartRefreshLayout,
     * while R.id.recyclerView_message at slot 3 is the RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 and 1 both mean pending; executeBindings resets the value to 0.
     */
    private long dirtyFlags = -1;
    public final RelativeLayout noMessageLayout;
    /**
     * rootLayout and the public rootView come from the same slot 0 root.
     */
    private final RelativeLayout rootLayout;
    public final RecyclerView messageRecycler;
    public final SmartRefreshLayout messageRefreshLayout;
    public final LoadingLineView messageSkit;
    public final View rootView;

    static {
        sViewsWithIds.put(R.id.message_skit, 1);
        sViewsWithIds.put(R.id.recyclerView_message_smart, 2);
        sViewsWithIds.put(R.id.recyclerView_message, 3);
        sViewsWithIds.put(R.id.no_message_activity, 4);
    }

    public MessageBinding(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        // Five slots cover the root plus four ids; a registered slot of 5 or more would not fit.
        Object[] bindings = mapBindings(bindingComponent, rootView, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag, so a repeat bind on this root sees null and throws.
        this.rootLayout.setTag(null);
        this.messageSkit = (LoadingLineView) bindings[1];
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.noMessageLayout = (RelativeLayout) bindings[4];
        this.messageRecycler = (RecyclerView) bindings[3];
        this.messageRefreshLayout = (SmartRefreshLayout) bindings[2];
        // rootView here is the constructor parameter, which shadows the field; both refer to the
        // root, because slot 0 holds the root.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Asks the library to schedule executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock keeps the long's read whole when another thread writes it.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach flag and returns this layout's
        // binding.
        return DataBindingUtil.inflate(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
    }

    public static MessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, the root is not attached and gets no parent-supplied layout
        // params.
        return bind(inflater.inflate(R.layout.activity_message, null, false), bindingComponent);
    }

    public static MessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Matching the tag against the literal means a null or foreign tag reaches the throw
        // without a NullPointerException.
        if ("layout/activity_message_0".equals(view.getTag())) {
            return new MessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
