/*
 * Maps the card into a four-slot array, keeps title, subtitle and the included service binding,
 * and ties that child to this one: invalidation, pending checks, the lifecycle owner and each bind
 * pass reach includeService too. In mDirtyFlags, 0x2 marks a full refresh and 0x1 a change the
 * child reported; a bind pass clears both before running the child's bindings.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bratetra.ui.BR;
import com.bratetra.ui.R;

/**
 * Binding of item_airobot_chat_content_link: a title, a subtitle and the included service entry
 * (item_airobot_chat_content_list_submodule).
 */
public class ItemAirobotChatContentLinkBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, 1 the included service binding, 2-3 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"item_airobot_chat_content_list_submodule"}, new int[] {1},
        new int[] {R.layout.item_airobot_chat_content_list_submodule});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_sub_title, 3);
  }

  @NonNull
  public final ChatContentListSubmoduleBinding includeService;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  private long mDirtyFlags = -1L;

  public ItemAirobotChatContentLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 covers the root at 0, the include at 1 and the two text views at 2 and 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemAirobotChatContentLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 covers the included binding, observed as local field 0.
    super(bindingComponent, root, 1);
    this.includeService = (ChatContentListSubmoduleBinding) bindings[1];
    this.tvTitle = (TextView) bindings[2];
    this.tvSubTitle = (TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    // Makes this binding the container of the included binding.
    setContainedBinding(includeService);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Asked after the lock is released, so a pending change inside the included card alone still
    // counts.
    return includeService.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    includeService.invalidateAll();
    // Schedules executeBindings instead of running it in this call.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // For example, the child announcing every property (_all) under local id 0 turns mDirtyFlags 0
    // into 1 and returns true; any other pair returns false and nothing is marked.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeService.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includeService);
  }
}
