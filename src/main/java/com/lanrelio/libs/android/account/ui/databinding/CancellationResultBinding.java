/*
 * Concrete binding for the cancellation result screen. A static table maps seven view ids to slots
 * 1 through 7. mapBindings walks the inflated tree into an eight-slot array that holds the
 * CoordinatorLayout root at slot 0. The private constructor casts each slot into the base class
 * fields. The class binds no variables, so binding work is only a dirty flag: the constructor
 * calls invalidateAll to set it and request a rebind, and executeBindings later clears it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrelio.libs.android.account.ui.R;

public class CancellationResultBinding extends CancellationResultBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 with every bit set, so hasPendingBindings is true before the constructor's
   * invalidateAll sets it to 1. executeBindings resets it to 0. It is read and written only under
   * this object's lock.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final CoordinatorLayout rootLayout;

  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.appbar, 1);
      sViewsWithIds.put(R.id.toolbar, 2);
      sViewsWithIds.put(R.id.cl_content, 3);
      sViewsWithIds.put(R.id.cl_view, 4);
      sViewsWithIds.put(R.id.iv_cancle, 5);
      sViewsWithIds.put(R.id.tv_desc, 6);
      sViewsWithIds.put(R.id.btn_next, 7);
  }

  public CancellationResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 is the highest slot in sViewsWithIds (7) plus one, and slot 0 holds the root.
    // Adding an id means giving it a new slot and raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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

  private CancellationResultBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are matched by number against sViewsWithIds. For example, bindings[7] is btn_next cast
    // to MaterialButton. A view of another type at that slot throws ClassCastException.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (MaterialButton) bindings[7], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[5], (MaterialToolbar) bindings[2], (AppCompatTextView) bindings[6]);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then stores this binding on root, so a later
    // DataBindingUtil lookup on that view returns this instance.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as accepted and stores nothing. The class has no variable fields.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, because the local field count passed to the superclass is
    // 0.
    return false;
  }
}
