/*
 * Binds activity_ai_main. It resolves the views into a ten-slot array, hands them to the parent
 * constructor and keeps two included bindings in step with itself. A single dirtyFlags word
 * records pending work: bit 0x1 for the chat-select include, 0x2 for the head include and 0x4 for
 * a full invalidation. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner
 * each forward to both includes, and the flags are read and written only under the instance lock.
 * No values are bound, so executing bindings only clears the flags and runs the includes' own
 * bindings.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.ui.BR;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.R;

/**
 * ai主页.
 */
public class ActivityAiMainBindingImpl extends ActivityAiMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots: index 0 is the root, 1 and 2 are the includes, and 3 to 9 are the views with ids
    // put below. This count must match the 10 passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Both includes sit inside the view at slot 0; include_head fills slot 1 and
    // include_chat_select fills slot 2, which is the order the constructor casts them in.
    sIncludes.setIncludes(0, new String[] {"include_head", "include_chat_select"}, new int[] {1, 2}, new int[] {R.layout.include_head,
        R.layout.include_chat_select});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_guide_main, 3);
    sViewsWithIds.put(R.id.sv_content, 4);
    sViewsWithIds.put(R.id.cl_content, 5);
    sViewsWithIds.put(R.id.tv_hello, 6);
    sViewsWithIds.put(R.id.tv_ask_me, 7);
    sViewsWithIds.put(R.id.rv_welcome, 8);
    sViewsWithIds.put(R.id.rv_chat_content, 9);
  }

  /**
   * Starts with every bit set, so the object reads as dirty until the constructor's invalidateAll
   * narrows it to 0x4.
   */
  private long dirtyFlags = -1;

  public ActivityAiMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityAiMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 covers the two includes. contentLayout takes slot 5, the view
    // with id cl_content, and rootLayout takes slot 0.
    super(bindingComponent, root, 2, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[0],
        (com.bratetra.ui.databinding.IncludeChatSelectBinding) bindings[2], (com.bratetra.ui.databinding.IncludeHeadBinding) bindings[1], (ImageView) bindings[3],
        (RecyclerView) bindings[9], (RecyclerView) bindings[8], (NestedScrollView) bindings[4], (TextView) bindings[6],
        (TextView) bindings[7]);
    // Clears the tag the layout put on the root; setRootTag below then records this binding on the
    // root view.
    this.rootLayout.setTag(null);
    // Marks each include as contained by this binding, so the include's own rebind requests are
    // routed to this binding.
    setContainedBinding(includeChatSelect);
    setContainedBinding(includeHead);
    setRootTag(root);
    // Schedules the first binding pass. The include fields must already be set, because
    // invalidateAll calls into them.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True if this object or either include has work pending; the includes are asked only after
      // this object's lock is released.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includeHead.hasPendingBindings()) {
      return true;
    }
    if (includeChatSelect.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A plain assignment, not an OR: any per-include bits are replaced by the full-refresh bit
      // 0x4, since both includes are invalidated directly afterwards.
      dirtyFlags = 4;
    }
    includeHead.invalidateAll();
    includeChatSelect.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored, and every id reports true, so the return value cannot reveal an unknown
    // id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the chat-select include and slot 1 is the head include; any other slot reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeChatSelect((com.bratetra.ui.databinding.IncludeChatSelectBinding) object, fieldId);
      case 1 :
        return onChangeIncludeHead((com.bratetra.ui.databinding.IncludeHeadBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludeChatSelect(com.bratetra.ui.databinding.IncludeChatSelectBinding IncludeChatSelect, int fieldId) {
    // Only BR._all marks this binding dirty. Any other field id returns false.
    if (fieldId == BR._all) {
      synchronized (this) {
        // OR keeps bits already set; for example, flags of 0x2 become 0x3 after a chat-select
        // change.
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIncludeHead(com.bratetra.ui.databinding.IncludeHeadBinding IncludeHead, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the includes run, so a change that arrives while they execute
      // sets a fresh bit and is not lost.
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includeHead);
    ViewDataBinding.executeBindingsOn(includeChatSelect);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The same owner is passed down so both includes follow this binding's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    includeHead.setLifecycleOwner(lifecycleOwner);
    includeChatSelect.setLifecycleOwner(lifecycleOwner);
  }
}
