/*
 * Binds the locus unlock layout. Thirteen view ids map to slots 1 through 13, and mapBindings
 * fills a fourteen-slot array that holds the ConstraintLayout root at slot 0. The private
 * constructor casts each slot and passes the views, in the superclass's parameter order, to
 * SecurityUnlockBinding. The layout has no variables, so the dirty flag is the whole binding
 * state: the constructor's invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.securitylock.view.LocusPasswordView;

public class LocusUnlockBinding extends SecurityUnlockBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so hasPendingBindings is true until executeBindings writes 0. invalidateAll sets
   * it to 1 and is guarded by the same lock.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // status_bar_placeholder is cast to FrameLayout. The two group ids at slots 2 and 3 are cast
      // to ConstraintLayout Group.
      sViewsWithIds.put(R.id.status_bar_placeholder, 1);
      sViewsWithIds.put(R.id.group_fingerprint_identity, 2);
      sViewsWithIds.put(R.id.group_locus_password, 3);
      sViewsWithIds.put(R.id.iv_avatar, 4);
      sViewsWithIds.put(R.id.tv_account, 5);
      sViewsWithIds.put(R.id.tv_locus_status, 6);
      sViewsWithIds.put(R.id.iv_fingerprint, 7);
      sViewsWithIds.put(R.id.tv_fingerprint, 8);
      sViewsWithIds.put(R.id.locus_view, 9);
      sViewsWithIds.put(R.id.btn_relogin, 10);
      sViewsWithIds.put(R.id.btn_fingerprint, 11);
      // button_separator at slot 12 is passed on as a plain View, so any view type works there.
      sViewsWithIds.put(R.id.button_separator, 12);
      sViewsWithIds.put(R.id.btn_forget_locus, 13);
  }

  public LocusUnlockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 14 is the highest slot (13) plus one for the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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

  private LocusUnlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order. For example, slots 11,
    // 13 and 10 (btn_fingerprint, btn_forget_locus, btn_relogin) come first as three Buttons, so
    // reordering them compiles but binds the wrong button. Slot 9 must hold a LocusPasswordView or
    // the cast throws.
    super(bindingComponent, root, 0, (Button) bindings[11], (Button) bindings[13], (Button) bindings[10], (View) bindings[12], (Group) bindings[2], (Group) bindings[3], (ImageView) bindings[4], (ImageView) bindings[7], (LocusPasswordView) bindings[9], (FrameLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[6]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then attaches this binding to root so
    // DataBindingUtil can look it up from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports success for any variable id without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
