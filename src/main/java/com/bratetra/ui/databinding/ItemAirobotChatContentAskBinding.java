/*
 * Maps the bubble layout into a two-slot array, keeps the text view in tvContent and tracks a
 * single dirty bit. The constructor's invalidateAll sets it and schedules a rebind;
 * executeBindings only clears it, so after the first pass hasPendingBindings stays false until
 * invalidateAll runs again.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;

/**
 * Binding of item_airobot_chat_content_ask, the user's question bubble: no variables, so a bind
 * pass only clears the dirty flags.
 */
public class ItemAirobotChatContentAskBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_content, 1);
  }

  @NonNull
  public final TextView tvContent;

  /**
   * -1 marks all bits dirty until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemAirobotChatContentAskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 2 is one past the highest slot, tv_content at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemAirobotChatContentAskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvContent = (TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    // Runs after the root's layout tag is cleared, and stores this binding on the root view so it
    // can be found from the view later.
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
