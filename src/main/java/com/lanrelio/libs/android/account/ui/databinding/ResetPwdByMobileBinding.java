/*
 * Binds the reset-password-by-mobile layout. Twenty-two view ids map to slots 1 through 22, and
 * mapBindings gathers them into a twenty-three-slot array that holds the LinearLayout root at slot
 * 0. The private constructor casts each slot, wraps the include slot in an AccountHeaderBinding,
 * and passes everything to FindPwdByMobileBinding in that class's parameter order. No variables
 * are bound, so a dirty flag is the only state: the constructor's invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public class ResetPwdByMobileBinding extends FindPwdByMobileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so a binding is pending from creation until executeBindings sets 0.
   * invalidateAll writes 1. Reads and writes happen under this object's lock.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // The view found under include_reset_pwd_mobile is wrapped as a header binding in the
      // constructor instead of being stored as a raw View.
      sViewsWithIds.put(R.id.include_reset_pwd_mobile, 1);
      sViewsWithIds.put(R.id.tv_subtitle_by_mobile, 2);
      sViewsWithIds.put(R.id.cl_find_pwd_by_mobile, 3);
      sViewsWithIds.put(R.id.et_mobile_code, 4);
      sViewsWithIds.put(R.id.iv_code_delete, 5);
      sViewsWithIds.put(R.id.tv_time, 6);
      // divider_1, divider_2, divider_3 and view4 (slots 7, 10, 14 and 19) are all passed on as
      // plain View. Reordering them compiles silently and swaps the views they wire.
      sViewsWithIds.put(R.id.divider_1, 7);
      sViewsWithIds.put(R.id.et_idcard, 8);
      sViewsWithIds.put(R.id.iv_idcard_delete, 9);
      sViewsWithIds.put(R.id.divider_2, 10);
      sViewsWithIds.put(R.id.et_new_password, 11);
      sViewsWithIds.put(R.id.iv_new_pwd_delete, 12);
      sViewsWithIds.put(R.id.iv_seePwd, 13);
      sViewsWithIds.put(R.id.divider_3, 14);
      sViewsWithIds.put(R.id.et_new_password_again, 15);
      sViewsWithIds.put(R.id.iv_new_pwd_again_delete, 16);
      sViewsWithIds.put(R.id.iv_seePwd_again, 17);
      // group_idcard at slot 18 must be a ConstraintLayout Group or the cast in the constructor
      // throws.
      sViewsWithIds.put(R.id.group_idcard, 18);
      sViewsWithIds.put(R.id.view4, 19);
      sViewsWithIds.put(R.id.tv_tips_password_rule, 20);
      sViewsWithIds.put(R.id.tv_safe_hint, 21);
      sViewsWithIds.put(R.id.btn_byMobile, 22);
  }

  public ResetPwdByMobileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 23 is the highest slot (22) plus one for the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags == 0) return false;
      return true;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private ResetPwdByMobileBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must agree with sViewsWithIds. For example, slot 22 is btn_byMobile cast to
    // Button. A mismatch casts the wrong view and throws ClassCastException. Slot 1, the include,
    // goes through AccountHeaderBinding.bind only when present; otherwise null is passed.
    super(bindingComponent, root, 0, (Button) bindings[22], (ConstraintLayout) bindings[3], (View) bindings[7], (View) bindings[10], (View) bindings[14], (EditText) bindings[8], (EditText) bindings[4], (EditText) bindings[11], (EditText) bindings[15], (Group) bindings[18], bindings[1] != null ? AccountHeaderBinding.bind((View) bindings[1]) : null, (ImageView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[16], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[17], (TextView) bindings[21], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[20], (View) bindings[19]);
    // Slot 0 is cast to LinearLayout, so the cast throws if the layout's root element becomes
    // another type.
    this.rootLayout = (LinearLayout) bindings[0];
    // The tag on the root is cleared, and setRootTag then stores this binding there so
    // DataBindingUtil can return it for that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the local field count is 0, so no field is ever observed.
    return false;
  }
}
