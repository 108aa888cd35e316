/*
 * Binds activity_question_list. mapBindings fills a four-slot array, and the constructor casts the
 * slots into the parent's fields plus a private root reference. One included head binding is kept
 * in step: invalidation, pending checks, execution and the lifecycle owner are all forwarded to
 * it. dirtyFlags uses bit 0x1 for a head change and 0x2 for a full refresh, guarded by the
 * instance lock.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.BR;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.R;

/**
 * 问题列表.
 */
public class ActivityQuestionListBindingImpl extends ActivityQuestionListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: 0 is the root, 1 is the head include found under it, and 2 and 3 are the views
    // with ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"include_head"}, new int[] {1}, new int[] {R.layout.include_head});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_question_title, 2);
    sViewsWithIds.put(R.id.elv_question_list, 3);
  }

  /**
   * All bits are set at first; the constructor's invalidateAll then sets it to 0x2.
   */
  private long dirtyFlags = -1;

  /**
   * The root is kept privately here because the parent class exposes no field for it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityQuestionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityQuestionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order matters: the list comes from slot 3, the head from slot 1 and the title from
    // slot 2, which match the sViewsWithIds entries and the include index.
    super(bindingComponent, root, 1, (ExpandableListView) bindings[3], (com.bratetra.ui.databinding.IncludeHeadBinding) bindings[1],
        (TextView) bindings[2]);
    setContainedBinding(includeHead);
    // The root is assigned after super returns, but before invalidateAll, so the tag reset has a
    // view to act on.
    this.rootLayout = (ConstraintLayout) bindings[0];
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
    if (includeHead.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending head bit with the full-refresh bit 0x2; the head is invalidated right
      // after.
      dirtyFlags = 2;
    }
    includeHead.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the head include, is handled; other ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeHead((com.bratetra.ui.databinding.IncludeHeadBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludeHead(com.bratetra.ui.databinding.IncludeHeadBinding IncludeHead, int fieldId) {
    // Only BR._all marks this binding dirty. Other field ids return false.
    if (fieldId == BR._all) {
      synchronized (this) {
        // With the flags at 0x2, a head change makes them 0x3.
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing before the head runs means a change during its execution leaves a new bit set,
      // and hasPendingBindings then reports it.
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includeHead);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeHead.setLifecycleOwner(lifecycleOwner);
  }
}
