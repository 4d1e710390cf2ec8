/*
 * Holds typed references to the views of the activity_wall_paper_see_item layout. These are a
 * PullToRefreshViewPager inside a container and several RelativeLayouts. The id table tells
 * mapBindings which slots to fill in the constructor, after which each slot is cast to its field,
 * the binding is stored on the root, and a first pass is requested. The static inflate and bind
 * methods produce instances, and bind checks the layout tag. No variables or observed fields are
 * bound, so the only state is whether a pass is pending.
 */
package cyvonix.com.xcwallpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;

import cyvonix.com.xcwallpaper.R;

public class ActivityWallPaperSeeItemBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Holds 6 ids in slots 1 to 6, with slot 0 for the root view.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;
   public final PullToRefreshViewPager pullRefreshViewpager;
   public final LinearLayout tabRl;
   public final RelativeLayout root;
   public final RelativeLayout viewPagerContainer;
   public final RelativeLayout wallRlBack;
   public final RelativeLayout wallRlMenu;
   public final RelativeLayout wallRlPaper;

   static {
      sViewsWithIds.put(R.id.viewPager_container, 1);
      sViewsWithIds.put(R.id.pull_refresh_viewpager, 2);
      sViewsWithIds.put(R.id.tabRl, 3);
      sViewsWithIds.put(R.id.wall_rl_back, 4);
      sViewsWithIds.put(R.id.wallRlPaper, 5);
      sViewsWithIds.put(R.id.wall_rl_menu, 6);
   }

   public ActivityWallPaperSeeItemBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The count of 7 is 6 mapped ids plus the root slot.
      Object[] bindings = this.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
      this.pullRefreshViewpager = (PullToRefreshViewPager)bindings[2];
      this.tabRl = (LinearLayout)bindings[3];
      // The field named root is the slot-0 RelativeLayout; inside the constructor the bare name
      // root still means the View parameter.
      this.root = (RelativeLayout)bindings[0];
      // Removing the layout tag means a later bind on this same view throws.
      this.root.setTag(null);
      this.viewPagerContainer = (RelativeLayout)bindings[1];
      this.wallRlBack = (RelativeLayout)bindings[4];
      this.wallRlMenu = (RelativeLayout)bindings[6];
      this.wallRlPaper = (RelativeLayout)bindings[5];
      // Here root resolves to the constructor parameter, not the field, since the parameter
      // shadows it; both refer to the same view.
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Raises the dirty bit under the lock and then requests a rebind.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * Returns whether executeBindings still has to run.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   /**
    * Returns false because the layout declares no variables to accept.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   /**
    * Uses the default DataBindingComponent and forwards to the four-argument overload.
    */
   public static ActivityWallPaperSeeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityWallPaperSeeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return DataBindingUtil.inflate(inflater, R.layout.activity_wall_paper_see_item, root, attachToRoot, bindingComponent);
   }

   public static ActivityWallPaperSeeItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Inflates with no parent, so root-level layout params are dropped, then hands the view to
    * bind.
    */
   public static ActivityWallPaperSeeItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.activity_wall_paper_see_item, null, false), bindingComponent);
   }

   public static ActivityWallPaperSeeItemBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Throws RuntimeException unless the tag is exactly layout/activity_wall_paper_see_item_0; a
    * null tag also throws, without a NullPointerException.
    */
   public static ActivityWallPaperSeeItemBinding bind(View view, DataBindingComponent bindingComponent) {
      if(!"layout/activity_wall_paper_see_item_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ActivityWallPaperSeeItemBinding(bindingComponent, view);
      }
   }
}
