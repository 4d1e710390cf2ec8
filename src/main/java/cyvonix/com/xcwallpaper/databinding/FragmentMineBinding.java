/*
 * Gives typed references to the views of the fragment_mine layout: five cards, several image
 * views, two image buttons, a text view and a content layout. A static table maps thirteen view
 * ids to slots, and the constructor casts each slot that the data binding library fills into the
 * matching field. The bind and parentless inflate factories end in that constructor after a tag
 * check, while the parent-taking inflate hands off to DataBindingUtil. The binding holds no
 * variables, so the dirty flag is only set by invalidateAll and only cleared by executeBindings.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvonix.com.xcwallpaper.R;

public class FragmentMineBinding
        extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * Thirteen ids use slots 1 to 13, and slot 0 stays free for the root. Reordering these entries
     * would change which array index each field must read.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CardView collectCard;
    public final RelativeLayout contentLayout;
    public final CardView downloadCard;
    public final CardView headCard;
    public final ImageView headImage;
    public final CardView historyCard;
    public final TextView loginText;
    public final ImageView messageRedDot;
    public final ImageButton messageButton;
    public final ImageView photosImage;
    /**
     * Any nonzero value means a rebind is pending. The constructor's call to invalidateAll changes
     * this initial value to 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final ImageButton settingButton;
    public final ImageView sexImage;
    public final CardView uploadCard;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_head_card, 1);
        sViewsWithIds.put(R.id.mine_head_card_image, 2);
        sViewsWithIds.put(R.id.iv_photos, 3);
        sViewsWithIds.put(R.id.tv_login_, 4);
        sViewsWithIds.put(R.id.iv_sex, 5);
        sViewsWithIds.put(R.id.r, 6);
        sViewsWithIds.put(R.id.mine_message, 7);
        sViewsWithIds.put(R.id.mes_red, 8);
        sViewsWithIds.put(R.id.mine_setting, 9);
        sViewsWithIds.put(R.id.mine_history_cardView, 10);
        sViewsWithIds.put(R.id.mine_collect_cardView, 11);
        sViewsWithIds.put(R.id.mine_upload_cardView, 12);
        sViewsWithIds.put(R.id.mine_download_cardView, 13);
    }

    public FragmentMineBinding(DataBindingComponent component, View root)
    {
        super(component, root, 0);
        // The count 14 is the thirteen mapped ids plus the root. Fields are assigned in no slot
        // order, so each one is matched by index rather than by position in this list.
        Object[] bindings = mapBindings(component, root, 14, sIncludes, sViewsWithIds);
        this.photosImage = ((ImageView)bindings[3]);
        this.sexImage = ((ImageView)bindings[5]);
        this.rootLayout = ((LinearLayout)bindings[0]);
        // Clears the root's layout marker tag after mapping has read it, before setRootTag
        // attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.messageRedDot = ((ImageView)bindings[8]);
        this.collectCard = ((CardView)bindings[11]);
        this.downloadCard = ((CardView)bindings[13]);
        this.headCard = ((CardView)bindings[1]);
        this.headImage = ((ImageView)bindings[2]);
        this.historyCard = ((CardView)bindings[10]);
        this.messageButton = ((ImageButton)bindings[7]);
        this.settingButton = ((ImageButton)bindings[9]);
        this.uploadCard = ((CardView)bindings[12]);
        this.contentLayout = ((RelativeLayout)bindings[6]);
        this.loginText = ((TextView)bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMineBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding bind(View view, DataBindingComponent component)
    {
        // Rejects a view that was not inflated from fragment_mine, for example one whose tag names
        // another layout, before any cast can fail on it.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(component, view);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, DataBindingComponent component)
    {
        // Inflating with a null parent and no attach hands the bare root to bind, which still
        // checks the tag.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), component);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot)
    {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, DataBindingComponent component)
    {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mine, parent, attachToRoot, component);
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // The dirty flags are reset under the lock; no views are updated since no
            // expressions exist.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Returns true from construction until the first executeBindings runs, and again after
            // each invalidateAll, because only executeBindings sets the flags to zero.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // The flag is set before requestRebind, so a hasPendingBindings call made before the
            // scheduled rebind runs already reports true.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields are registered, so this reports no change and never triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return false;
    }
}
