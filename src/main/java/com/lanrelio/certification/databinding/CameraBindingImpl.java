/*
 * Looks up the camera layout's views once when built and hands them to the base class. It has no
 * bindable values, so nothing is ever copied into the views. Its dirty-flag bookkeeping only
 * tracks whether a pending pass has run: invalidateAll sets the single bit and executeBindings
 * clears it. The constructor calls invalidateAll, so a new instance reports pending bindings until
 * its first pass.
 */
package com.lanrelio.certification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.otaliastudios.cameraview.CameraView;
import com.lanrelio.certification.R;

public class CameraBindingImpl extends CameraBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // 0x1: invalidate all
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // Every view except the root is found by id here. Each number is the view's slot in the
    // bindings array, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.lanrelio.certification.R.id.cf_camera, 1);
    sViewsWithIds.put(com.lanrelio.certification.R.id.iv_pic_box, 2);
    sViewsWithIds.put(com.lanrelio.certification.R.id.cf_toggleCamera, 3);
    sViewsWithIds.put(com.lanrelio.certification.R.id.rl_bottom, 4);
    sViewsWithIds.put(com.lanrelio.certification.R.id.cf_iv_back, 5);
    sViewsWithIds.put(com.lanrelio.certification.R.id.cf_capturePhoto, 6);
  }

  public CameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 slots are the root plus the six ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts each slot to the type the base constructor expects, in its parameter order; rootLayout
    // receives slot 0.
    super(bindingComponent, root, 0, (CameraView) bindings[1], (ImageButton) bindings[6], (ImageView) bindings[5], (ImageView) bindings[3], (AppCompatImageView) bindings[2], (RelativeLayout) bindings[4], (RelativeLayout) bindings[0]);
    // Clears the binding marker tag from the root now that it has been mapped.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true from construction until the first executeBindings, since only invalidateAll
      // ever sets a bit.
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag. hasPendingBindings then reports false until invalidateAll is called
    // again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
