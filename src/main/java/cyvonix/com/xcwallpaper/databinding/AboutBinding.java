/*
 * Gives typed access to the views of the about screen layout. The constructor runs the
 * data-binding library's mapBindings over the inflated tree, which fills an array with the root at
 * slot 0 and each registered id at its mapped slot, and then casts those slots into the fields.
 * The inflate overloads inflate the layout and end in bind, which checks the root's layout tag
 * before constructing. No variables or observed fields exist, so a rebind only moves dirtyFlags
 * between 1 and 0.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvonix.com.xcwallpaper.R;

public class AboutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the bindings array; ids use slots 1 to 3 here, with
     * slot 0 left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView centerCard;
    /**
     * -1 sets every bit, so the binding reads as pending until executeBindings clears it;
     * invalidateAll narrows it to the single bit 1.
     */
    private long dirtyFlags = -1;
    public final TextView textViewBold;
    private final RelativeLayout mboundView0;
    public final View mboundView00;
    public final CardView versionCard;

    static {
        sViewsWithIds.put(R.id.about_center, 1);
        sViewsWithIds.put(R.id.about_card_version, 2);
        sViewsWithIds.put(R.id.textViewBold, 3);
    }

    public AboutBinding(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        // Size 4 covers the root plus the three registered ids; a slot at 4 or above in
        // sViewsWithIds would not fit this array.
        Object[] bindings = mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds);
        this.versionCard = (CardView) bindings[2];
        this.centerCard = (CardView) bindings[1];
        this.mboundView00 = (View) bindings[0];
        // Clears the root's layout tag, so a second bind on this same view sees a null tag and
        // throws.
        this.mboundView00.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewBold = (TextView) bindings[3];
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is evaluated, so clearing the flag is the whole rebind and the views keep
            // their inflated state.
            this.dirtyFlags = 0;
        }
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AboutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is not attached and gets no parent-derived layout
        // params; the tag check in bind still applies.
        return bind(inflater.inflate(R.layout.activity_about, null, false), bindingComponent);
    }

    public static AboutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AboutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Tested on the literal, so a null tag simply fails equals and reaches the throw instead
        // of raising a NullPointerException.
        if ("layout/activity_about_0".equals(view.getTag())) {
            return new AboutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
