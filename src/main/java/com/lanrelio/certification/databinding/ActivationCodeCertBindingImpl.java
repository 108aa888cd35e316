/*
 * Looks up the layout's views once, keeps text and loading in the base-class fields, and copies
 * them onto the views in batches. Each setter stores its value, sets its bit in mDirtyFlags,
 * notifies listeners and asks for a rebind. executeBindings later takes and clears the bits, then
 * updates only the views whose bits are set. mDirtyFlags is shared between the setters and
 * executeBindings, and is always touched under the instance lock.
 */
package com.lanrelio.certification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrelio.certification.BR;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.certification.R;

public class ActivationCodeCertBindingImpl extends ActivationCodeCertBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mRootLayout;

  // 0x1: text changed, 0x2: loading changed, 0x4: invalidate all
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // Maps layout ids to slots in the bindings array, with slot 0 as the root. Slots 1 and 2 (the
    // message text and the progress bar) are not listed here; they are found through the layout's
    // binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.lanrelio.certification.R.id.iv_back, 3);
    sViewsWithIds.put(com.lanrelio.certification.R.id.view_line0, 4);
    sViewsWithIds.put(com.lanrelio.certification.R.id.fl_web_container, 5);
  }

  public ActivationCodeCertBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 6 is the slot count: the root plus five views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivationCodeCertBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts each slot to the view type, in the order the base constructor expects. A layout whose
    // views don't match these types fails here with ClassCastException.
    super(bindingComponent, root, 0, (FrameLayout) bindings[5], (ImageView) bindings[3], (ProgressBar) bindings[2], (TextView) bindings[1], (View) bindings[4]);
    this.mRootLayout = (ConstraintLayout) bindings[0];
    // Clears the binding marker tags from these views now that they have been mapped.
    this.mRootLayout.setTag(null);
    this.progressBar.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    // Starts with every view out of date, so the first executeBindings writes both the progress
    // bar visibility and the text even if no setter was called.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit means a value changed since the last executeBindings. This is also true
      // right after field initialisation, where -1 has every bit set.
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because bit 0x4 alone already selects every view in
      // executeBindings, so earlier bits add nothing.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was built with zero local fields, so no observable object is ever tracked and there
    // is no field change to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean variableSet = true;
    // Returns true only for the two ids this layout declares. Any other id leaves the binding
    // unchanged and returns false.
    if (BR.text == variableId) {
      setText((CharSequence)value);
    }
    else if (BR.loading == variableId) {
      // Because of unboxing, a null value here throws NullPointerException.
      setLoading((Boolean) value);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(@Nullable CharSequence text) {
    // The field is written before the flag, so executeBindings, which reads it after taking the
    // flags, sees the new value.
    this.text = text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.loading);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    int loadingProgressBarVISIBLEVISIBLEGONE = 0;
    synchronized(this) {
      // Snapshots and clears the flags in one locked step. A setter that runs while the views are
      // being updated sets a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CharSequence text = this.text;
    boolean loading = this.loading;

    // 0x6 is loading's bit 0x2 plus the invalidate-all bit 0x4. After only setText the flags are
    // 0x1, and 0x1 & 0x6 is 0, so the progress bar keeps its visibility.
    if ((dirtyFlags & 0x6L) != 0) {
      if((dirtyFlags & 0x6L) != 0) {
        if(loading) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      // Uses GONE rather than INVISIBLE, so the hidden bar also gives up its space in the layout.
      loadingProgressBarVISIBLEVISIBLEGONE = loading ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.progressBar.setVisibility(loadingProgressBarVISIBLEVISIBLEGONE);
    }
    // 0x5 is text's bit 0x1 plus 0x4. After only setLoading(true) the flags are 0x2, and 0x2 & 0x5
    // is 0, so the text view is left alone while the bar turns VISIBLE.
    if ((dirtyFlags & 0x5L) != 0) {
      // The adapter leaves the view untouched when its current text already has the same contents.
      TextViewBindingAdapter.setText(this.messageText, text);
    }
  }
}
