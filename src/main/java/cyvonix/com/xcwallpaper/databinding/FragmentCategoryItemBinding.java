/*
 * Binds the fragment_category_item layout, giving typed access to a SmartRefreshLayout that holds
 * an MdCircle header and a RecyclerView, plus a LoadingView and an ImageView. The constructor uses
 * the id table with mapBindings to fill a seven-slot array, casts each slot, attaches the binding
 * to the root and requests an initial pass. Instances come from the static inflate and bind
 * methods, and bind verifies the root's layout tag. No variables or observed fields exist, so only
 * the pending-pass flag changes.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.widgets.LoadingView;
import cyvonix.com.xcwallpaper.widgets.MdCircle;

public class FragmentCategoryItemBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Holds 6 ids for slots 1 to 6; slot 0 is reserved for the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;
   public final RecyclerView categoryItemRecyclerView;
   public final MdCircle header;
   public final ImageView iCategoryCategory;
   public final LoadingView loadView;
   private final RelativeLayout rootLayout;
   public final SmartRefreshLayout recyclerViewLayout;
   public final RelativeLayout refreshCategoryActivity;

   static {
      sViewsWithIds.put(R.id.recyclerViewLayout, 1);
      sViewsWithIds.put(R.id.header, 2);
      sViewsWithIds.put(R.id.category_item_recyclerView, 3);
      sViewsWithIds.put(R.id.loadView, 4);
      sViewsWithIds.put(R.id.refresh_category_activity, 5);
      sViewsWithIds.put(R.id.i_category_category, 6);
   }

   public FragmentCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The count of 7 is the 6 ids plus the root; each cast below depends on the view type at
      // that id.
      Object[] bindings = this.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
      this.categoryItemRecyclerView = (RecyclerView)bindings[3];
      this.header = (MdCircle)bindings[2];
      this.iCategoryCategory = (ImageView)bindings[6];
      this.loadView = (LoadingView)bindings[4];
      // The root is kept private here, so callers reach it through getRoot().
      this.rootLayout = (RelativeLayout)bindings[0];
      // With the layout tag cleared, bind would reject this view if called on it again.
      this.rootLayout.setTag(null);
      this.recyclerViewLayout = (SmartRefreshLayout)bindings[1];
      this.refreshCategoryActivity = (RelativeLayout)bindings[5];
      // Stores the binding on the root after every field is set.
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Sets the flag under the lock, then requests the rebind outside it.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * True before the first pass and after every invalidateAll, until executeBindings resets the
    * flag.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   /**
    * No variables exist in this layout, so every id returns false.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   /**
    * Returning false means no observed change can request a rebind; none are registered anyway.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Resetting the flags is all the binding pass does.
         this.mDirtyFlags = 0L;
      }
   }

   public static FragmentCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Attaches to root only when attachToRoot is true; the component is used for the binding.
    */
   public static FragmentCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return DataBindingUtil.inflate(inflater, R.layout.fragment_category_item, root, attachToRoot, bindingComponent);
   }

   public static FragmentCategoryItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Inflates without a parent and relies on bind for the tag check.
    */
   public static FragmentCategoryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.fragment_category_item, null, false), bindingComponent);
   }

   public static FragmentCategoryItemBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * A view whose tag names another layout, e.g. layout/activity_up_load_0, or has no tag, throws
    * here instead of being wrapped.
    */
   public static FragmentCategoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
      if(!"layout/fragment_category_item_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new FragmentCategoryItemBinding(bindingComponent, view);
      }
   }
}
