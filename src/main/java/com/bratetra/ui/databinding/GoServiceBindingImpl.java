/*
 * Concrete binding for the go-service layout. The constructor locates the root and two TextViews
 * and hands them to the parent's fields. A dirty-flag field tracks whether a rebind is pending.
 * Since nothing is bound, executeBindings just resets the flag.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.R;

public class GoServiceBindingImpl extends GoServiceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Every bit starts set, so a binding reports pending work until executeBindings clears the flag
   * to 0.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_go_service, 1);
    // tv_go_service takes slot 1 and tv_cancel takes slot 2. Slot 0 is kept for the root.
    sViewsWithIds.put(R.id.tv_cancel, 2);
  }

  public GoServiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private GoServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's constructor lists tvCancel before tvGoService. So tvCancel reads bindings[2]
    // and tvGoService reads bindings[1], matching the slots assigned above.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the root's tag after mapping. setRootTag then attaches this binding to the root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
