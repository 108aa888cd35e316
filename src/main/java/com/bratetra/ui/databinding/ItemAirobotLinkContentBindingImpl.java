/*
 * Binds item_airobot_link_content by mapping a three-slot array, the root plus two id'd texts,
 * into the parent's fields. It has no includes and no observed fields, so dirtyFlags only marks
 * whether a refresh, bit 0x1, is pending.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.R;

/**
 * AI交互内容(链接卡片).
 */
public class ItemAirobotLinkContentBindingImpl extends ItemAirobotLinkContentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nothing is included here, so mapBindings gets null.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_view, 1);
    sViewsWithIds.put(R.id.tv_view_detail, 2);
  }

  private long dirtyFlags = -1;

  public ItemAirobotLinkContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, tv_view at 1 and tv_view_detail at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemAirobotLinkContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The text views come from slots 1 and 2, in the same order as the ids above.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1],
        (TextView) bindings[2]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the only flag; executeBindings clears it.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so any change is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
