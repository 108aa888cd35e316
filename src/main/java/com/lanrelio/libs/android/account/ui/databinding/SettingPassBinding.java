/*
 * Concrete binding for the set-password screen. Nine view ids map to slots 1 through 9, and
 * mapBindings fills a ten-slot array that holds the CoordinatorLayout root at slot 0. The private
 * constructor casts each slot into SettingPassBaseBinding's fields. The layout has no variables,
 * so binding reduces to a dirty flag: the constructor's invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrelio.libs.android.account.ui.R;

public class SettingPassBinding extends SettingPassBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so hasPendingBindings is true until executeBindings sets 0. invalidateAll writes
   * 1 under the same lock.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final CoordinatorLayout rootLayout;

  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.appbar, 1);
      sViewsWithIds.put(R.id.toolbar, 2);
      sViewsWithIds.put(R.id.ll_name, 3);
      // newpass (slot 4) and confirmpass (slot 7) are both cast to EditText, so mixing up their
      // indexes in the constructor is not caught at compile time.
      sViewsWithIds.put(R.id.newpass, 4);
      sViewsWithIds.put(R.id.password_show_new, 5);
      sViewsWithIds.put(R.id.ll_username, 6);
      sViewsWithIds.put(R.id.confirmpass, 7);
      sViewsWithIds.put(R.id.password_show_again, 8);
      sViewsWithIds.put(R.id.btnOk, 9);
  }

  public SettingPassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 10 covers slots 1 to 9 plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags == 0) return false;
      return true;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private SettingPassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes must agree with sViewsWithIds. For example, slot 9 is btnOk cast to Button, and a
    // view of another type there throws ClassCastException.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (Button) bindings[9], (EditText) bindings[7], (LinearLayout) bindings[3], (LinearLayout) bindings[6], (EditText) bindings[4], (ImageView) bindings[8], (ImageView) bindings[5], (MaterialToolbar) bindings[2]);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then records this binding on root for later
    // DataBindingUtil lookups.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id and stores nothing, since no variable fields exist.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
