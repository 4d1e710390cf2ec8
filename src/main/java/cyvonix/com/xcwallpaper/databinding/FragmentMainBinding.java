/*
 * Gives typed references to the views of the fragment_main layout: a top bar, a title text, a
 * linear layout, a refresh layout, a recycler view, a loading view, a container layout and an
 * image view. A static id-to-slot table drives the constructor, which receives an array of matched
 * views from the data binding library and casts each slot into its field. The bind factories check
 * the root tag before constructing the binding. The inflate factories either pass through bind or
 * let DataBindingUtil build the binding. Nothing is bound by expression: the dirty flag only
 * tracks whether a requested rebind is still pending.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.widgets.LoadingView;

public class FragmentMainBinding
        extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 8 to the eight ids below. For example, R.id.i takes slot 8, which the
     * constructor casts into backIcon.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView backIcon;
    public final RecyclerView commandRecyclerView;
    public final LoadingView itemSkitLoading;
    public final TextView messageTitle;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces this with 1, and
     * any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout noNetLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RelativeLayout refreshContainer;
    private final RelativeLayout rootLayout;
    public final RelativeLayout topBar;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.message_title, 2);
        sViewsWithIds.put(R.id.noNet_linear, 3);
        sViewsWithIds.put(R.id.recyclerView_recommend_smart, 4);
        sViewsWithIds.put(R.id.recyclerViewCommand, 5);
        sViewsWithIds.put(R.id.recommand_item_skit, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.i, 8);
    }

    public FragmentMainBinding(DataBindingComponent component, View root)
    {
        super(component, root, 0);
        // Nine slots: the root at 0 plus the eight mapped ids. Each cast assumes the layout keeps
        // the same view type under that id and throws otherwise.
        Object[] bindings = mapBindings(component, root, 9, sIncludes, sViewsWithIds);
        this.backIcon = ((ImageView)bindings[8]);
        this.rootLayout = ((RelativeLayout)bindings[0]);
        this.rootLayout.setTag(null);
        this.messageTitle = ((TextView)bindings[2]);
        this.noNetLayout = ((LinearLayout)bindings[3]);
        this.itemSkitLoading = ((LoadingView)bindings[6]);
        this.commandRecyclerView = ((RecyclerView)bindings[5]);
        this.refreshLayout = ((SmartRefreshLayout)bindings[4]);
        this.refreshContainer = ((RelativeLayout)bindings[7]);
        this.topBar = ((RelativeLayout)bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMainBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tag must be exactly this layout's marker. A null tag fails the equals check too, and the
     * message then ends in "null".
     */
    public static FragmentMainBinding bind(View view, DataBindingComponent component)
    {
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(component, view);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then routes through bind, so the tag check
     * applies to this path as well.
     */
    public static FragmentMainBinding inflate(LayoutInflater inflater, DataBindingComponent component)
    {
        return bind(inflater.inflate(R.layout.fragment_main, null, false), component);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot)
    {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, DataBindingComponent component)
    {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main, parent, attachToRoot, component);
    }

    @Override
    protected void executeBindings()
    {
        // Locking on this pairs with hasPendingBindings and invalidateAll, so a reset here cannot
        // interleave with a new request. With no expressions, clearing the flag is all a rebind
        // does.
        synchronized (this)
        {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Every id is refused because the layout declares no variables, so a caller cannot push
        // data into these views through this binding.
        return false;
    }
}
