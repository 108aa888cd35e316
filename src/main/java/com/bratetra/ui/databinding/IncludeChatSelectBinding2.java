/*
 * Maps the include_chat_select tree once into a five-slot array and passes the slots to the
 * superclass, then treats the nested include_chat binding as a child: invalidation, pending
 * checks, the lifecycle owner and each bind pass all reach it too. dirtyFlags is the only local
 * state and is read and written under the instance lock; with no variables of its own, a bind pass
 * only clears it and runs the child's bindings.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bratetra.ui.BR;
import com.bratetra.ui.R;

/**
 * Binding of include_chat_select: the input row with the nested include_chat.
 */
public class IncludeChatSelectBinding2 extends IncludeChatSelectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, 1 the include_chat binding, 2-4 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"include_chat"}, new int[] {1}, new int[] {R.layout.include_chat});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_input, 2);
    sViewsWithIds.put(R.id.iv_select_icon, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
  }

  /**
   * Starts at -1, every bit set, until the constructor's invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1;

  public IncludeChatSelectBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and files each view at the slot sIncludes or sViewsWithIds
    // gives it; the size 5 must exceed the highest slot, 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private IncludeChatSelectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 covers the nested include_chat binding, observed as local field 0.
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (EditText) bindings[2],
        (IncludeChatBinding) bindings[1], (ImageView) bindings[3], (TextView) bindings[4]);
    this.constraintRoot.setTag(null);
    // Makes this binding the container of include_chat's binding.
    setContainedBinding(includeChat);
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
    // The child is asked only after the lock is released, so a pending change in include_chat
    // alone still counts as pending here.
    return includeChat.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks a full refresh. Bit 0x1 is set by include_chat changes.
      dirtyFlags = 0x2L;
    }
    // The child is invalidated too, so both rebuild in the next pass; requestRebind schedules
    // executeBindings instead of running it in this call.
    includeChat.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includeChat);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeChat.setLifecycleOwner(lifecycleOwner);
  }
}
