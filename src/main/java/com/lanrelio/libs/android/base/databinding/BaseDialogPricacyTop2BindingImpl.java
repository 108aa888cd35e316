/*
 * Concrete binding for the layout. It finds its seven views once through mapBindings and keeps one
 * dirty-flag word. The layout has no variables or expressions, so a rebind does nothing but clear
 * that flag. Construction maps the views, clears the root's tag, records the binding on the root,
 * then calls invalidateAll to request a first rebind.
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

public class BaseDialogPricacyTop2BindingImpl extends BaseDialogPricacyTop2Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 sets every bit, so hasPendingBindings reports true from construction until executeBindings
   * first runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, and slot 0 is the root. For example,
    // R.id.tv_ok goes to slot 6 and so becomes tvOk.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.scroll_content, 2);
    sViewsWithIds.put(R.id.ll_content, 3);
    sViewsWithIds.put(R.id.tv_content1, 4);
    sViewsWithIds.put(R.id.tv_content2, 5);
    sViewsWithIds.put(R.id.tv_ok, 6);
  }

  public BaseDialogPricacyTop2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private BaseDialogPricacyTop2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: bindings[3]
    // becomes llContent and bindings[0], the root, becomes rootLayout.
    super(bindingComponent, root, 0, (LinearLayout)bindings[3], (LinearLayout)bindings[0], (ScrollView)bindings[2], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[1]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the rebind is requested only after every field is set.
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
