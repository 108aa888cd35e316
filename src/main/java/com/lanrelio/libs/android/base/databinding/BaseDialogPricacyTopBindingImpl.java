/*
 * Concrete binding that finds the layout's six views once with mapBindings and tracks pending work
 * in a single flag word. With no variables or expressions to evaluate, executeBindings only resets
 * that word to zero. The constructor maps the views, clears the root tag, records the binding on
 * the root and finally calls invalidateAll, which sets the flag to 1 and requests a rebind.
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

public class BaseDialogPricacyTopBindingImpl extends BaseDialogPricacyTopBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so a pending rebind is reported until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the bindings array, with slot 0 kept for the root. For example,
    // R.id.tv_agree is put in slot 5 and ends up as tvAgree.
    sViewsWithIds.put(R.id.scroll_content, 1);
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.tv_content1, 3);
    sViewsWithIds.put(R.id.tv_unagree, 4);
    sViewsWithIds.put(R.id.tv_agree, 5);
  }

  public BaseDialogPricacyTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BaseDialogPricacyTopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes views in its parameter order, so slots are picked out of sequence:
    // bindings[2] is llContent, bindings[0] the root layout, and bindings[5] tvAgree.
    super(bindingComponent, root, 0, (LinearLayout)bindings[2], (LinearLayout)bindings[0], (ScrollView)bindings[1], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[4]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Comes after all field assignments so that the first rebind request sees a fully built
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
