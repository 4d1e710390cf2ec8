/*
 * Gives typed references to the views of the problem_head layout: two image buttons, two text
 * views and a card inside a root relative layout. A static id-to-slot table tells the data binding
 * library where to put each view it finds, and the constructor casts those slots into fields. The
 * tag-checking bind factories and the parentless inflate reach the constructor, and the
 * parent-taking inflate uses DataBindingUtil. With no variables or expressions, the dirty flag
 * only tracks whether a rebind is pending.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvonix.com.xcwallpaper.R;

public class ProblemHeadBinding
        extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView backText;
    public final ImageButton leftButton;
    private long mDirtyFlags = -1L;
    public final CardView questionCard;
    public final ImageButton rightButton;
    private final RelativeLayout rootLayout;
    public final TextView titleText;

    static
    {
        // Slots 1 to 5 belong to these ids; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.card_button, 2);
        sViewsWithIds.put(R.id.card_question, 3);
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.card_button_right, 5);
    }

    public ProblemHeadBinding(DataBindingComponent component, View root)
    {
        super(component, root, 0);
        // Six slots cover the root and five ids. A view type change in the layout under any of
        // these ids makes its cast throw.
        Object[] bindings = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        this.leftButton = ((ImageButton)bindings[2]);
        this.rightButton = ((ImageButton)bindings[5]);
        this.questionCard = ((CardView)bindings[3]);
        this.rootLayout = ((RelativeLayout)bindings[0]);
        this.rootLayout.setTag(null);
        this.titleText = ((TextView)bindings[4]);
        this.backText = ((TextView)bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public static ProblemHeadBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProblemHeadBinding bind(View view, DataBindingComponent component)
    {
        // The check runs before construction, so a view from another layout fails with this
        // message and not with a ClassCastException.
        if (!"layout/problem_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProblemHeadBinding(component, view);
    }

    public static ProblemHeadBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProblemHeadBinding inflate(LayoutInflater inflater, DataBindingComponent component)
    {
        // Inflated unattached and without a parent, then passed to bind so the tag is verified.
        return bind(inflater.inflate(R.layout.problem_head, null, false), component);
    }

    public static ProblemHeadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot)
    {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProblemHeadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, DataBindingComponent component)
    {
        return DataBindingUtil.inflate(inflater, R.layout.problem_head, parent, attachToRoot, component);
    }

    @Override
    protected void executeBindings()
    {
        // The reset is taken under the same lock as the reads and writes in hasPendingBindings and
        // invalidateAll. Because nothing is bound, clearing the flag is the whole rebind.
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
            // Marks the binding as pending before the rebind is scheduled, so the request and the
            // flag agree.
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }
}
