/*
 * Binds a layout whose only mapped view is the root: after the superclass constructor, a one-slot
 * map is built just to clear the root's tag. invalidateAll sets the single dirty bit and a bind
 * pass clears it.
 */
package com.bratetra.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_chat_content_list: only the root is bound and there are no variables.
 */
public class ItemChatContentListBinding extends ViewDataBinding {
  /**
   * -1 marks all bits until invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemChatContentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ((View) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]).setTag(null);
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
    synchronized (this) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
