/*
 * Binds activity_smart_main. A seven-slot array from mapBindings supplies the six id'd views and
 * the root. There are no includes and nothing is observed, so the dirtyFlags word only tracks
 * whether a full refresh, bit 0x1, is pending. executeBindings just clears it.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.R;
import com.lanrelio.libs.android.support.ui.widget.ViewPagerIndicator;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

/**
 * 智能主页.
 */
public class ActivitySmartMainBindingImpl extends ActivitySmartMainBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings gets null here.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.tv_smart_title, 2);
    sViewsWithIds.put(R.id.iv_smart_logo, 3);
    sViewsWithIds.put(R.id.tv_smart_presentation, 4);
    sViewsWithIds.put(R.id.smart_banner, 5);
    sViewsWithIds.put(R.id.smart_banner_indicator, 6);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivitySmartMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 plus the six ids put above, at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivitySmartMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The constructor arguments are not in slot order: ivSmartLogo comes from slot 3, the banner
    // from 5, the indicator from 6, the presentation text from 4 and the title from 2.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3],
        (LoopBanner) bindings[5], (ViewPagerIndicator) bindings[6], (TextView) bindings[4],
        (TextView) bindings[2]);
    // Assigned after super and before invalidateAll, so the tag reset below has a view to work on.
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit this binding uses.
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
    // Always false, since there are no observed fields to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing else is bound, so clearing the flag is the whole pass.
      this.dirtyFlags = 0;
    }
  }
}
