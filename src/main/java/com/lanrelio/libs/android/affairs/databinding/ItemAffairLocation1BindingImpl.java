/*
 * Concrete binding for the first location item: it maps tv_address to slot 1 and has no variables
 * or expressions, so binding only clears its dirty flag. That flag starts as all ones, becomes 0x1
 * when the constructor calls invalidateAll, and drops to 0 in executeBindings; hasPendingBindings
 * reads it under the same lock.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.affairs.R;

public class ItemAffairLocation1BindingImpl extends ItemAffairLocation1Binding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_address, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemAffairLocation1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root and tv_address.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemAffairLocation1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, so onFieldChange has nothing to track and returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing; any id returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
