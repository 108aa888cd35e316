/*
 * Concrete binding for the search content item. The constructor asks mapBindings to collect the
 * root and the views listed in sViewsWithIds into an array by slot. It then hands them to the base
 * class, tags the root with this binding and marks the binding dirty. The layout declares no
 * variables or observed fields, so executeBindings only clears the dirty flags.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.affairs.R;

public class ItemAffairSearchContentBindingImpl extends ItemAffairSearchContentBinding {

  /**
   * Maps view ids to their slot in the bindings array. Slot 0 is kept for the root, so title,
   * content and address land in slots 1 to 3, and the array size passed to mapBindings is 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.address, 3);
  }

  /**
   * After construction the only flag ever set is 0x1, and any nonzero value means a rebind is
   * pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemAffairSearchContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemAffairSearchContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 here means no local fields are observed, which is why onFieldChange reports no change.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // This runs after the root's own tag is cleared. The root then carries this binding, so a
    // later bind on the same view can return it instead of mapping the tree again.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for a later frame rather than running it at once.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no variables, so there is nothing to copy into the views, and clearing the flags
    // ends the pending state seen by hasPendingBindings.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
