/*
 * Concrete binding for the find-password-by-person screen. Six view ids map to slots 1 through 6,
 * and mapBindings collects them into a seven-slot array that holds the ConstraintLayout root at
 * slot 0. The private constructor passes those views up, and it wraps the include slot in its own
 * AccountHeaderBinding first. With no variables, the only state is a dirty flag: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public class FindPwdByPersonBinding extends FindPwdByPersonBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so bindings count as pending until executeBindings sets the flag to 0.
   * invalidateAll sets it back to 1. All access is under this object's lock.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // The include's root is looked up by id include_find_pwd_by_person and later wrapped as a
      // header binding instead of being kept as a plain View.
      sViewsWithIds.put(R.id.include_find_pwd_by_person, 1);
      sViewsWithIds.put(R.id.tv_subtitle, 2);
      sViewsWithIds.put(R.id.tv_by_person_mobile, 3);
      sViewsWithIds.put(R.id.et_mobile, 4);
      sViewsWithIds.put(R.id.iv_clear_mobile, 5);
      sViewsWithIds.put(R.id.btnNext_byPerson, 6);
  }

  public FindPwdByPersonBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 7 covers slots 1 to 6 from sViewsWithIds plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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

  private FindPwdByPersonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is the include. It goes through AccountHeaderBinding.bind only when present; otherwise null is passed. The
    // other indexes must agree with sViewsWithIds or the casts throw.
    super(bindingComponent, root, 0, (Button) bindings[6], (EditText) bindings[4], bindings[1] != null ? AccountHeaderBinding.bind((View) bindings[1]) : null, (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The tag on the root is cleared, and setRootTag then records this binding on root so
    // DataBindingUtil can find it again from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and keeps nothing, since no variable fields exist here.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false. No observable fields are registered, because the local field count is 0.
    return false;
  }
}
