/*
 * Concrete binding that locates the layout's nine views once through mapBindings and keeps one
 * dirty-flag word. No variables or expressions exist, so executeBindings has nothing to set on the
 * views and only zeroes the flags. The constructor maps the views, clears the root tag, records
 * the binding on the root, then calls invalidateAll to set the flag to 1 and request the first
 * rebind.
 */
package com.lanrelio.libs.android.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.base.R;

public class BaseDialogPrivacyShowBindingImpl extends BaseDialogPrivacyShowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 marks all bits dirty, so hasPendingBindings is true until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a bindings slot, and slot 0 holds the root. For example, R.id.tv_unagree
    // maps to slot 7 and becomes tvUnagree.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.scroll_content, 2);
    sViewsWithIds.put(R.id.ll_content, 3);
    sViewsWithIds.put(R.id.tv_content1, 4);
    sViewsWithIds.put(R.id.tv_content2, 5);
    sViewsWithIds.put(R.id.tv_content3, 6);
    sViewsWithIds.put(R.id.tv_unagree, 7);
    sViewsWithIds.put(R.id.tv_agree, 8);
  }

  public BaseDialogPrivacyShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private BaseDialogPrivacyShowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order matches the parent's parameters, not the slots: bindings[3] goes to llContent,
    // bindings[0] to rootLayout and bindings[8] to tvAgree.
    super(bindingComponent, root, 0, (LinearLayout)bindings[3], (LinearLayout)bindings[0], (ScrollView)bindings[2], (TextView)bindings[8], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[1], (TextView)bindings[7]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, once every field holds its view, so the rebind request acts on a complete
    // binding.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 1L;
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
    synchronized(this) {
      this.mDirtyFlags = 0L;
      return;
    }
  }
}
