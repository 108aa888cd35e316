/*
 * Maps the banner card into an eight-slot array and keeps each of its seven views in a final
 * field, bt_smart_banner among them as a TextView. A single dirty bit tracks pending work: the
 * constructor's invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * onFieldChange never sets it since nothing is observed.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;

/**
 * Binding of item_smart_banner, one assistant card of the carousel: no variables, so a bind pass
 * only clears the dirty flags.
 */
public class ItemSmartBannerBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_smart_card, 1);
    sViewsWithIds.put(R.id.iv_icon, 2);
    sViewsWithIds.put(R.id.tv_smart_cate, 3);
    sViewsWithIds.put(R.id.tv_guide, 4);
    sViewsWithIds.put(R.id.tv_guide0, 5);
    sViewsWithIds.put(R.id.tv_guide1, 6);
    sViewsWithIds.put(R.id.bt_smart_banner, 7);
  }

  @NonNull
  public final ImageView ivSmartCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSmartCate;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvGuide0;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView btSmartBanner;

  /**
   * -1 marks all bits dirty until the constructor's invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemSmartBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 8 covers the root at 0 and the seven views at 1 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemSmartBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast reads the slot sViewsWithIds gave that id, from iv_smart_card at 1 to
    // bt_smart_banner at 7; a changed slot number must be changed in both places.
    this.ivSmartCard = (ImageView) bindings[1];
    this.ivIcon = (ImageView) bindings[2];
    this.tvSmartCate = (TextView) bindings[3];
    this.tvGuide = (TextView) bindings[4];
    this.tvGuide0 = (TextView) bindings[5];
    this.tvGuide1 = (TextView) bindings[6];
    this.btSmartBanner = (TextView) bindings[7];
    ((View) bindings[0]).setTag(null);
    // Runs after the root's layout tag is cleared, and stores this binding on the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
