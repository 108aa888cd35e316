/*
 * Looks up the name and ID layout's views once, then turns the two flags into the state of the two
 * clear buttons: enabled means clickable and VISIBLE, disabled means not clickable and GONE. Each
 * setter stores its flag, sets its bit in mDirtyFlags, notifies listeners and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the button whose
 * own bit, or the invalidate-all bit, is set. mDirtyFlags is the state shared between the setters
 * and executeBindings.
 */
package com.lanrelio.certification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.certification.BR;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.certification.R;
import com.lanrelio.libs.android.base.view.XNumberKeyboardView;
import com.lanrelio.libs.android.base.widget.ChineseEditText;
import com.lanrelio.libs.android.base.widget.IdCardEditText;

public class RealnameIdNumBindingImpl extends RealnameIdNumBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  // 0x1: realNameEnabled changed, 0x2: idNumEnabled changed, 0x4: invalidate all
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids map to slots 3 to 16, with slot 0 as the root. Slots 1 and 2, the two clear
    // buttons, are not listed here; they come from the layout's binding tags.
    sViewsWithIds.put(com.lanrelio.certification.R.id.rl_input_header, 3);
    sViewsWithIds.put(com.lanrelio.certification.R.id.iv_back, 4);
    sViewsWithIds.put(com.lanrelio.certification.R.id.tv_title, 5);
    sViewsWithIds.put(com.lanrelio.certification.R.id.view_line0, 6);
    sViewsWithIds.put(com.lanrelio.certification.R.id.tv_ocr_tip, 7);
    sViewsWithIds.put(com.lanrelio.certification.R.id.ll_realname, 8);
    sViewsWithIds.put(com.lanrelio.certification.R.id.et_real_name, 9);
    sViewsWithIds.put(com.lanrelio.certification.R.id.view_input, 10);
    sViewsWithIds.put(com.lanrelio.certification.R.id.ll_idcard, 11);
    sViewsWithIds.put(com.lanrelio.certification.R.id.et_id_num, 12);
    sViewsWithIds.put(com.lanrelio.certification.R.id.view_input1, 13);
    sViewsWithIds.put(com.lanrelio.certification.R.id.tv_details, 14);
    sViewsWithIds.put(com.lanrelio.certification.R.id.btn_submit, 15);
    sViewsWithIds.put(com.lanrelio.certification.R.id.view_keyboard, 16);
  }

  public RealnameIdNumBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 17 slots are the root, the two tagged buttons and the fourteen ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private RealnameIdNumBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes clearIdButton and slot 2 becomes clearNameButton. Each cast must match the
    // layout's view type, or construction throws ClassCastException.
    super(bindingComponent, root, 0, (Button) bindings[15], (IdCardEditText) bindings[12], (ChineseEditText) bindings[9], (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[11], (LinearLayout) bindings[8], (RelativeLayout) bindings[3], (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[5], (View) bindings[10], (View) bindings[13], (XNumberKeyboardView) bindings[16], (View) bindings[6]);
    // Removes the binding marker tags from the bound views now that they have been mapped.
    this.clearNameButton.setTag(null);
    this.clearIdButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts with only the invalidate-all bit, so the first pass applies both default false flags.
    // Both buttons stay not clickable and GONE until a setter enables them.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Also true right after field initialisation, where -1 has every bit set.
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing, because 0x4 is in both masks used by executeBindings, so it
      // alone refreshes both buttons.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was built with zero local fields, so no observable field is ever registered and
    // this method has nothing to handle.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean variableSet = true;
    // Accepts only the two BR ids this layout declares and returns false for any other, leaving
    // state unchanged. A null value for either id throws NullPointerException on unboxing.
    if (BR.realNameEnabled == variableId) {
      setRealNameEnabled((Boolean) value);
    }
    else if (BR.idNumEnabled == variableId) {
      setIdNumEnabled((Boolean) value);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRealNameEnabled(boolean realNameEnabled) {
    // The flag is stored before its bit is raised, so a pass that sees the bit also sees the new
    // value.
    this.realNameEnabled = realNameEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.realNameEnabled);
    super.requestRebind();
  }

  @Override
  public void setIdNumEnabled(boolean idNumEnabled) {
    this.idNumEnabled = idNumEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.idNumEnabled);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    int realNameEnabledClearNameButtonVISIBLEVISIBLEGONE = 0;
    int idNumEnabledClearIdButtonVISIBLEVISIBLEGONE = 0;
    synchronized(this) {
      // Snapshots and clears the flags under the lock. A setter that runs after this point sets a
      // fresh bit, and a later pass applies its change rather than losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean realNameEnabled = this.realNameEnabled;
    boolean idNumEnabled = this.idNumEnabled;

    // 0x5 is realNameEnabled's bit 0x1 plus invalidate-all 0x4. After only setIdNumEnabled the
    // flags are 0x2, and 0x2 & 0x5 is 0, so the name button is skipped.
    if ((dirtyFlags & 0x5L) != 0) {
      if((dirtyFlags & 0x5L) != 0) {
        if(realNameEnabled) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      realNameEnabledClearNameButtonVISIBLEVISIBLEGONE = realNameEnabled ? View.VISIBLE : View.GONE;
    }

    // 0x6 is idNumEnabled's bit 0x2 plus 0x4. For example, setIdNumEnabled(false) gives 0x2, which
    // passes this test and later makes clearIdButton not clickable and GONE.
    if ((dirtyFlags & 0x6L) != 0) {
      if((dirtyFlags & 0x6L) != 0) {
        if(idNumEnabled) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      idNumEnabledClearIdButtonVISIBLEVISIBLEGONE = idNumEnabled ? View.VISIBLE : View.GONE;
    }
    // Clickable state and visibility are set together, so this pass never leaves a button hidden
    // but still clickable.
    if ((dirtyFlags & 0x5L) != 0) {
      this.clearNameButton.setClickable(realNameEnabled);
      // Uses GONE rather than INVISIBLE, so the hidden button also frees its space in the layout.
      this.clearNameButton.setVisibility(realNameEnabledClearNameButtonVISIBLEVISIBLEGONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.clearIdButton.setClickable(idNumEnabled);
      this.clearIdButton.setVisibility(idNumEnabledClearIdButtonVISIBLEVISIBLEGONE);
    }
  }
}
