/*
 * Wraps the activity_setting layout so callers reach its views through typed fields instead of
 * repeated lookups. The static id table feeds mapBindings in the constructor, which fills an array
 * whose slots are cast into the fields. The constructor then stores the binding on the root and
 * schedules a first binding pass. The inflate overloads that take a parent hand off to
 * DataBindingUtil, while the others inflate without a parent and go through bind, which refuses
 * any view whose tag does not name this layout. No layout variables or observed fields exist, so
 * the dirty-flag methods only track whether a pass is pending.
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

import com.facebook.drawee.view.SimpleDraweeView;

import cyvonix.com.xcwallpaper.R;

public class ActivitySettingBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps each view id to the slot mapBindings fills in the bindings array; slot 0 is kept for the
    * root, so the 21 ids here take slots 1 to 21.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * All bits are set before the constructor runs, so hasPendingBindings reports true until the
    * first executeBindings clears it.
    */
   private long mDirtyFlags = -1L;
   public final TextView appUpdateDrawable;
   public final TextView appUpdateLine;
   public final TextView appUpdateNext;
   public final TextView cacheSize;
   public final CardView cardQuestion;
   public final TextView clearLine;
   public final CardView exitLoginCardView;
   public final SimpleDraweeView ivPhoto;
   public final TextView nickLine;
   public final TextView photoLine;
   public final RelativeLayout rlAbout;
   public final RelativeLayout rlAppUpdate;
   public final RelativeLayout rlClear;
   public final RelativeLayout rlNick;
   public final RelativeLayout rlPhoto;
   public final RelativeLayout rlSex;
   public final CardView settingCardViewTop;
   public final RelativeLayout rootLayout;
   public final View rootView;
   public final TextView tvExitLogin;
   public final TextView tvNick;
   public final TextView tvSex;
   public final TextView updateText;

   static {
      sViewsWithIds.put(R.id.setting_cardView_top, 1);
      sViewsWithIds.put(R.id.rl_photo, 2);
      sViewsWithIds.put(R.id.card_question, 3);
      sViewsWithIds.put(R.id.iv_photo, 4);
      sViewsWithIds.put(R.id.photo_line, 5);
      sViewsWithIds.put(R.id.rl_nick, 6);
      sViewsWithIds.put(R.id.tv_nick, 7);
      sViewsWithIds.put(R.id.nick_line, 8);
      sViewsWithIds.put(R.id.rl_sex, 9);
      sViewsWithIds.put(R.id.tv_sex, 10);
      sViewsWithIds.put(R.id.rl_clear, 11);
      sViewsWithIds.put(R.id.cacheSize, 12);
      sViewsWithIds.put(R.id.clear_line, 13);
      sViewsWithIds.put(R.id.rl_app_update, 14);
      sViewsWithIds.put(R.id.app_update_drawable, 15);
      sViewsWithIds.put(R.id.update_text, 16);
      sViewsWithIds.put(R.id.app_update_next, 17);
      sViewsWithIds.put(R.id.app_update_line, 18);
      sViewsWithIds.put(R.id.rl_about, 19);
      sViewsWithIds.put(R.id.exitLogin_cardView, 20);
      sViewsWithIds.put(R.id.tv_exitLogin, 21);
   }

   public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The count of 22 is the root at index 0 plus the 21 id entries. If a view in the layout
      // changes type, the matching cast below throws ClassCastException.
      Object[] bindings = this.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
      this.appUpdateDrawable = (TextView)bindings[15];
      this.appUpdateLine = (TextView)bindings[18];
      this.appUpdateNext = (TextView)bindings[17];
      this.cacheSize = (TextView)bindings[12];
      this.cardQuestion = (CardView)bindings[3];
      this.clearLine = (TextView)bindings[13];
      this.exitLoginCardView = (CardView)bindings[20];
      this.ivPhoto = (SimpleDraweeView)bindings[4];
      this.nickLine = (TextView)bindings[8];
      this.photoLine = (TextView)bindings[5];
      this.rlAbout = (RelativeLayout)bindings[19];
      this.rlAppUpdate = (RelativeLayout)bindings[14];
      this.rlClear = (RelativeLayout)bindings[11];
      this.rlNick = (RelativeLayout)bindings[6];
      this.rlPhoto = (RelativeLayout)bindings[2];
      this.rlSex = (RelativeLayout)bindings[9];
      this.settingCardViewTop = (CardView)bindings[1];
      this.rootLayout = (RelativeLayout)bindings[0];
      // Clears the layout tag from the root view, so a second bind on the same view fails the tag
      // check and throws.
      this.rootLayout.setTag(null);
      // Points at the same slot-0 view as rootLayout, typed as plain View, so the setTag(null)
      // after it repeats the clearing.
      this.rootView = (View)bindings[0];
      this.rootView.setTag(null);
      this.tvExitLogin = (TextView)bindings[21];
      this.tvNick = (TextView)bindings[7];
      this.tvSex = (TextView)bindings[10];
      this.updateText = (TextView)bindings[16];
      // Stores this binding on the root so it can be looked up from the view later; it runs only
      // after every field is assigned.
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Sets the single dirty bit under the lock, then requests the rebind outside it, so
    * hasPendingBindings is already true once the pass is scheduled.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * True from construction until executeBindings runs, and true again after each invalidateAll.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   /**
    * Returns false for every id because the layout declares no variables; the passed value is not
    * stored.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   /**
    * Returns false, so no field change triggers a rebind; passing 0 to super registered no
    * observed fields.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Only clears the flag; no view is written because the layout has no bound expressions.
    */
   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   /**
    * Uses the default DataBindingComponent; with attachToRoot true the inflated root is added to
    * the given parent.
    */
   public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
   }

   public static ActivitySettingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Passing a null parent means LayoutInflater ignores the root element's layout_ params.
    */
   public static ActivitySettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
   }

   public static ActivitySettingBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * equals is called on the literal, so an untagged view gives this RuntimeException rather than
    * a NullPointerException. For example, the root of activity_up_load carries
    * layout/activity_up_load_0 and so throws here.
    */
   public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
      if(!"layout/activity_setting_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ActivitySettingBinding(bindingComponent, view);
      }
   }
}
