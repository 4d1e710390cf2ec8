/*
 * Exposes the views of the activity_up_load_recode layout as typed fields. These include a
 * SmartRefreshLayout wrapping a RecyclerView, a LoadingView and an ImageView. The constructor
 * fills a six-slot array through mapBindings using the id table, casts each slot into its field,
 * stores the binding on the root and schedules an initial pass. The static inflate and bind
 * methods reach the constructor, with bind first checking the layout tag. With no variables or
 * observed fields, the dirty flag is the only state a binding pass touches.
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

public class ActivityUpLoadRecodeBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Holds 5 ids in slots 1 to 5; slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starting as all ones means a pass is reported pending until the first executeBindings.
    */
   private long mDirtyFlags = -1L;
   public final ImageView iUploadCategory;
   private final RelativeLayout rootLayout;
   public final RecyclerView recyclerViewUpload;
   public final SmartRefreshLayout recyclerViewUploadRecodeSmart;
   public final RelativeLayout refreshUploadActivity;
   public final View rootView;
   public final LoadingView uploadSkit;

   static {
      sViewsWithIds.put(R.id.upload_skit, 1);
      sViewsWithIds.put(R.id.recyclerView_upload_recode_smart, 2);
      sViewsWithIds.put(R.id.recyclerView_upload, 3);
      sViewsWithIds.put(R.id.refresh_upload_activity, 4);
      sViewsWithIds.put(R.id.i_upload_category, 5);
   }

   public ActivityUpLoadRecodeBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The count of 6 is 5 mapped ids plus the root slot.
      Object[] bindings = this.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
      this.iUploadCategory = (ImageView)bindings[5];
      this.rootLayout = (RelativeLayout)bindings[0];
      // After this the root no longer carries the layout tag, so it cannot be passed to bind
      // again.
      this.rootLayout.setTag(null);
      this.recyclerViewUpload = (RecyclerView)bindings[3];
      this.recyclerViewUploadRecodeSmart = (SmartRefreshLayout)bindings[2];
      this.refreshUploadActivity = (RelativeLayout)bindings[4];
      // Same view as rootLayout, exposed publicly as a plain View.
      this.rootView = (View)bindings[0];
      this.rootView.setTag(null);
      this.uploadSkit = (LoadingView)bindings[1];
      // Runs after every field is assigned, so the registered binding is complete.
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Sets the flag to 1 under the lock, then asks for a rebind that leads to executeBindings.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * True while a pass is owed: before the first pass and after each invalidateAll.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   /**
    * Rejects every variable id with false; none exist in this layout.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * The reset is the whole pass; no views are written.
    */
   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   public static ActivityUpLoadRecodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * The default-component overload above forwards here.
    */
   public static ActivityUpLoadRecodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return DataBindingUtil.inflate(inflater, R.layout.activity_up_load_recode, root, attachToRoot, bindingComponent);
   }

   public static ActivityUpLoadRecodeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Inflates detached, then validates the tag and constructs through bind.
    */
   public static ActivityUpLoadRecodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.activity_up_load_recode, null, false), bindingComponent);
   }

   public static ActivityUpLoadRecodeBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Throws RuntimeException with the actual tag in the message when it is not
    * layout/activity_up_load_recode_0, including when the tag is null.
    */
   public static ActivityUpLoadRecodeBinding bind(View view, DataBindingComponent bindingComponent) {
      if(!"layout/activity_up_load_recode_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ActivityUpLoadRecodeBinding(bindingComponent, view);
      }
   }
}
