/*
 * Gives typed references to the views of the fragment_wall layout: a container image, a card, a
 * drawee image view, a failure image and a progress wheel. A static table gives each view id an
 * array slot, and the constructor casts the views that the data binding library finds into those
 * fields. Factories either check the root tag and call the constructor, or delegate to
 * DataBindingUtil when a parent is given. No variables exist, so invalidateAll and executeBindings
 * only toggle the pending flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;

import cyvonix.com.xcwallpaper.R;

public class FragmentWallBinding
        extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CardView animCard;
    public final ImageView containerImage;
    public final ImageView failImage;
    private long mDirtyFlags = -1L;
    public final SimpleDraweeView photoView;
    public final ProgressWheel progressWheel;
    private final RelativeLayout rootLayout;

    static
    {
        // Five ids take slots 1 to 5; slot 0 is left for the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_container, 1);
        sViewsWithIds.put(R.id.anim_cardView, 2);
        sViewsWithIds.put(R.id.simpleDraweeView, 3);
        sViewsWithIds.put(R.id.iv_fail, 4);
        sViewsWithIds.put(R.id.wall_fragment_item_skit, 5);
    }

    public FragmentWallBinding(DataBindingComponent component, View root)
    {
        super(component, root, 0);
        // Six slots: the root plus five ids. For example, the id simpleDraweeView lands in slot 3,
        // and that slot is cast to SimpleDraweeView below.
        Object[] bindings = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        this.animCard = ((CardView)bindings[2]);
        this.containerImage = ((ImageView)bindings[1]);
        this.failImage = ((ImageView)bindings[4]);
        this.photoView = ((SimpleDraweeView)bindings[3]);
        this.rootLayout = ((RelativeLayout)bindings[0]);
        // The marker tag on the root is cleared once mapping is done, and setRootTag then records
        // this binding on the root.
        this.rootLayout.setTag(null);
        this.progressWheel = ((ProgressWheel)bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentWallBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWallBinding bind(View view, DataBindingComponent component)
    {
        // Guards the constructor's casts: only a root tagged for fragment_wall is accepted, and
        // anything else throws with the tag in the message.
        if (!"layout/fragment_wall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWallBinding(component, view);
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater, DataBindingComponent component)
    {
        return bind(inflater.inflate(R.layout.fragment_wall, null, false), component);
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot)
    {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, DataBindingComponent component)
    {
        // The library inflates fragment_wall and, when attachToRoot is true, attaches it to
        // parent. The returned binding is typed by this method's return type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_wall, parent, attachToRoot, component);
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Clearing the flags is the whole rebind, since no view values are bound.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Nonzero means a rebind was requested and executeBindings has not yet run to reset
            // the flags.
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
        // Always false, because no observable objects are tracked (the constructor registers zero
        // fields).
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return false;
    }
}
