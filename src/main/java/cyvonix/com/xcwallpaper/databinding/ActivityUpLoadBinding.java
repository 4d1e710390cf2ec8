/*
 * Binds the activity_up_load layout to typed fields for its image views, ListView, EditText and
 * two CardViews. The constructor lets mapBindings fill an eight-slot array from the id table,
 * casts each slot, registers the binding on the root and requests a first pass. Callers create it
 * through the static inflate or bind methods, and bind rejects views whose tag names another
 * layout. No variables or observed fields exist, so binding passes only reset the dirty flag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cyvonix.com.xcwallpaper.R;

public class ActivityUpLoadBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Holds 7 ids in slots 1 to 7, with slot 0 reserved for the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;
   public final ImageView ivAdd;
   public final LinearLayout loadLinear;
   private final RelativeLayout rootLayout;
   public final CardView photoCardView;
   public final CardView photoDescribeCardView;
   public final EditText uploadEtMsg;
   public final ImageView uploadIv;
   public final ListView uploadLvTip;
   public final View rootView;

   static {
      sViewsWithIds.put(R.id.load_linear, 1);
      sViewsWithIds.put(R.id.photo_card_view, 2);
      sViewsWithIds.put(R.id.iv_add, 3);
      sViewsWithIds.put(R.id.upload_iv, 4);
      sViewsWithIds.put(R.id.upload_lv_tip, 5);
      sViewsWithIds.put(R.id.photo_describe_card_view, 6);
      sViewsWithIds.put(R.id.upload_et_msg, 7);
   }

   public ActivityUpLoadBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The count of 8 is 7 ids plus the root, matching the largest index cast below.
      Object[] bindings = this.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
      this.ivAdd = (ImageView)bindings[3];
      this.loadLinear = (LinearLayout)bindings[1];
      this.rootLayout = (RelativeLayout)bindings[0];
      // rootLayout and rootView both hold slot 0; clearing the tag twice has the same effect as
      // doing it once.
      this.rootLayout.setTag(null);
      this.photoCardView = (CardView)bindings[2];
      this.photoDescribeCardView = (CardView)bindings[6];
      this.uploadEtMsg = (EditText)bindings[7];
      this.uploadIv = (ImageView)bindings[4];
      this.uploadLvTip = (ListView)bindings[5];
      this.rootView = (View)bindings[0];
      this.rootView.setTag(null);
      // Registers this binding on the root view so it can be retrieved from the view later.
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Marks the one dirty bit and requests a rebind outside the lock.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   /**
    * Always false because the layout exposes no variables.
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
    * Clears the pending state; no view is changed.
    */
   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   public static ActivityUpLoadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Inflation and binding both happen inside DataBindingUtil, attaching to root only when
    * attachToRoot is true.
    */
   public static ActivityUpLoadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return DataBindingUtil.inflate(inflater, R.layout.activity_up_load, root, attachToRoot, bindingComponent);
   }

   public static ActivityUpLoadBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * A null parent means the root element's layout params are not applied to any container.
    */
   public static ActivityUpLoadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.activity_up_load, null, false), bindingComponent);
   }

   public static ActivityUpLoadBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Accepts only views tagged layout/activity_up_load_0; an untagged view throws without a
    * NullPointerException because equals runs on the literal.
    */
   public static ActivityUpLoadBinding bind(View view, DataBindingComponent bindingComponent) {
      if(!"layout/activity_up_load_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ActivityUpLoadBinding(bindingComponent, view);
      }
   }
}
