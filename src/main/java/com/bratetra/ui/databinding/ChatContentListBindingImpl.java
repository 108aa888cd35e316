/*
 * Concrete binding for the chat content list layout. The constructor finds the layout's views once
 * and hands them to the parent's fields. A dirty-flag field then drives the rebind cycle. The
 * layout declares no variables or observed fields, so a rebind only clears the flag and never
 * writes to the views.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.R;

public class ChatContentListBindingImpl extends ChatContentListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * resets the flag to 0.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each view id gets its slot in the bindings array. Slot 0 is left for the root.
    sViewsWithIds.put(R.id.tv_content_answer, 1);
    sViewsWithIds.put(R.id.view_place, 2);
    sViewsWithIds.put(R.id.rl_answer_list, 3);
  }

  public ChatContentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 4: the root plus the three views mapped by id above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

  private ChatContentListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // rl_answer_list was mapped to index 3, so rlAnswerList reads bindings[3]. The TextView reads
    // slot 1 and the placeholder View reads slot 2.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        );
    // Clears the root's tag after mapping. setRootTag then attaches this binding to the root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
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
