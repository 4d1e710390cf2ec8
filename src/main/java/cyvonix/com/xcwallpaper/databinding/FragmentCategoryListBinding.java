/*
 * Holds typed references to the views of the category list layout (a tab indicator, a view pager
 * and a loading view), so callers can reach them without repeated lookups. A static table gives
 * each view id a slot, and the constructor has the data binding library fill an array of those
 * slots from the inflated tree and cast each slot into its field. The bind factories and the
 * parentless inflate reach that constructor directly, while the parent-taking inflate goes through
 * DataBindingUtil. No variables or expressions are bound, so the dirty flag only records whether a
 * requested rebind has yet to run.
 */
package cyvonix.com.xcwallpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.widgets.LoadingView;

public class FragmentCategoryListBinding
        extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indices. Slot 0 is kept for the root, so the three ids take slots 1 to
     * 3.
     */
    private static final SparseIntArray sViewsWithIds;
    public final MagicIndicator categoryTab;
    public final LoadingView loadingView;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final ViewPager viewPager;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryList_tab, 1);
        sViewsWithIds.put(R.id.categoryListViewPager, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
    }

    public FragmentCategoryListBinding(DataBindingComponent component, View root)
    {
        // The 0 tells the base class that this binding tracks no observable fields, which matches
        // onFieldChange never reporting a change.
        super(component, root, 0);
        // The count 4 is the three id slots plus the root's slot 0. Each cast below throws
        // ClassCastException if the layout holds a different view type under that id.
        Object[] bindings = mapBindings(component, root, 4, sIncludes, sViewsWithIds);
        this.categoryTab = ((MagicIndicator)bindings[1]);
        this.viewPager = ((ViewPager)bindings[2]);
        this.loadingView = ((LoadingView)bindings[3]);
        this.rootLayout = ((RelativeLayout)bindings[0]);
        // The root's marker tag has served its purpose once mapping has read it, so it is cleared.
        // setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentCategoryListBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCategoryListBinding bind(View view, DataBindingComponent component)
    {
        // A view with no tag, or with the tag of another layout, is rejected here, so the casts in
        // the constructor only ever run on this layout's tree.
        if (!"layout/fragment_category_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCategoryListBinding(component, view);
    }

    public static FragmentCategoryListBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCategoryListBinding inflate(LayoutInflater inflater, DataBindingComponent component)
    {
        return bind(inflater.inflate(R.layout.fragment_category_list, null, false), component);
    }

    public static FragmentCategoryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot)
    {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCategoryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, DataBindingComponent component)
    {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_category_list, parent, attachToRoot, component);
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // The flags are cleared under the lock, but no expression uses them, so a
            // rebind changes no views.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable objects are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return false;
    }
}
