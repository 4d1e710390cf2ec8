/*
 * Gives typed access to the views of the activity_up_date_nick layout. These include a nickname
 * EditText, two RadioButtons inside a FlowRadioGroup, a SpinKitView and a top bar. The id table
 * assigns slots that mapBindings fills in the constructor before each slot is cast into a field.
 * The static inflate and bind methods lead to that constructor, and bind checks the root's layout
 * tag first. With no variables or observed fields, the dirty flag only records whether a binding
 * pass is still owed.
 */
package cyvonix.com.xcwallpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.widgets.FlowRadioGroup;

public class ActivityUpDateNickBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Holds 18 ids, numbered 1 to 18; slot 0 stays free for the root view.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starting at all bits set makes hasPendingBindings true before the first pass.
    */
   private long mDirtyFlags = -1L;
   public final RadioButton cbMan;
   public final RadioButton cbWomen;
   public final EditText etNick;
   public final TextView firstCardName;
   public final RelativeLayout genderMan;
   public final RelativeLayout genderWomen;
   public final LinearLayout linearNick;
   public final TextView linearNickLine;
   /**
    * Private, unlike the other views; callers get the root through getRoot() instead.
    */
   private final RelativeLayout rootLayout;
   public final TextView meSystemMessageCount;
   public final TextView meTotalMoney;
   public final TextView nicSave;
   public final ImageButton nickBack;
   public final TextView nickText;
   public final FlowRadioGroup radioGroup;
   public final SpinKitView spinKit;
   public final TextView title;
   public final RelativeLayout topBar;
   public final TextView tvBack;

   static {
      sViewsWithIds.put(R.id.top_bar, 1);
      sViewsWithIds.put(R.id.tv_back, 2);
      sViewsWithIds.put(R.id.nickBack, 3);
      sViewsWithIds.put(R.id.title, 4);
      sViewsWithIds.put(R.id.nicSave, 5);
      sViewsWithIds.put(R.id.linearNick, 6);
      sViewsWithIds.put(R.id.et_nick, 7);
      sViewsWithIds.put(R.id.nick_text, 8);
      sViewsWithIds.put(R.id.linearNickLine, 9);
      sViewsWithIds.put(R.id.spin_kit, 10);
      sViewsWithIds.put(R.id.radio_group, 11);
      sViewsWithIds.put(R.id.gender_man, 12);
      sViewsWithIds.put(R.id.cb_man, 13);
      sViewsWithIds.put(R.id.me_total_money, 14);
      sViewsWithIds.put(R.id.me_system_message_count, 15);
      sViewsWithIds.put(R.id.gender_women, 16);
      sViewsWithIds.put(R.id.first_card_name, 17);
      sViewsWithIds.put(R.id.cb_women, 18);
   }

   public ActivityUpDateNickBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The count of 19 is the 18 mapped ids plus the root slot. A layout view missing at an id
      // leaves its slot null, and the field then holds null.
      Object[] bindings = this.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
      this.cbMan = (RadioButton)bindings[13];
      this.cbWomen = (RadioButton)bindings[18];
      this.etNick = (EditText)bindings[7];
      this.firstCardName = (TextView)bindings[17];
      this.genderMan = (RelativeLayout)bindings[12];
      this.genderWomen = (RelativeLayout)bindings[16];
      this.linearNick = (LinearLayout)bindings[6];
      this.linearNickLine = (TextView)bindings[9];
      this.rootLayout = (RelativeLayout)bindings[0];
      // Dropping the layout tag means bind cannot be called on this root a second time without
      // throwing.
      this.rootLayout.setTag(null);
      this.meSystemMessageCount = (TextView)bindings[15];
      this.meTotalMoney = (TextView)bindings[14];
      this.nicSave = (TextView)bindings[5];
      this.nickBack = (ImageButton)bindings[3];
      this.nickText = (TextView)bindings[8];
      this.radioGroup = (FlowRadioGroup)bindings[11];
      this.spinKit = (SpinKitView)bindings[10];
      this.title = (TextView)bindings[4];
      this.topBar = (RelativeLayout)bindings[1];
      this.tvBack = (TextView)bindings[2];
      // Attaches the binding to the root view; this runs after all the casts, so a failed cast
      // leaves no binding registered.
      this.setRootTag(root);
      // Schedules the first executeBindings, which here does nothing beyond clearing the flag.
      this.invalidateAll();
   }

   /**
    * The flag is written under the lock, and requestRebind is called after the lock is released.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * Reads under the same lock that invalidateAll and executeBindings write under.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   /**
    * No variable is declared in the layout, so every id is rejected with false.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   /**
    * Nothing is observed, so a change never asks for a rebind.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // The dirty flags are reset under the same lock as invalidateAll, so no
         // invalidate that happens during the reset is lost.
         this.mDirtyFlags = 0L;
      }
   }

   /**
    * Delegates with the default component; attachToRoot decides whether the result is added to
    * root.
    */
   public static ActivityUpDateNickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityUpDateNickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return DataBindingUtil.inflate(inflater, R.layout.activity_up_date_nick, root, attachToRoot, bindingComponent);
   }

   public static ActivityUpDateNickBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Inflated with a null parent and no attachment, then checked and wrapped by bind.
    */
   public static ActivityUpDateNickBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.activity_up_date_nick, null, false), bindingComponent);
   }

   public static ActivityUpDateNickBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Throws RuntimeException when the tag is missing or names another layout, e.g.
    * layout/activity_setting_0.
    */
   public static ActivityUpDateNickBinding bind(View view, DataBindingComponent bindingComponent) {
      if(!"layout/activity_up_date_nick_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ActivityUpDateNickBinding(bindingComponent, view);
      }
   }
}
