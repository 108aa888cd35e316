/*
 * Abstract binding for the share_pop_adapter_item layout. It exposes the root ConstraintLayout as
 * clShare along with the image and text views. The static bind and inflate methods pass
 * R.layout.share_pop_adapter_item to the ViewDataBinding helpers, and the registered mapper turns
 * that into SharePopAdapterItemBindingImpl, which is cast back. Overloads without a component
 * argument fall back to DataBindingUtil.getDefaultComponent().
 */
package com.lanrelio.libs.android.sharesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.sharesdk.R;

public abstract class SharePopAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  /**
   * All three views are resolved by the subclass before this constructor runs, so the public
   * fields are final and set once.
   */
  protected SharePopAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clShare, ImageView ivImage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShare = clShare;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  public static SharePopAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharePopAdapterItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // If the view's tag does not belong to share_pop_adapter_item, the mapper throws. The cast
    // depends on the mapper returning SharePopAdapterItemBindingImpl for this layout id.
    return (SharePopAdapterItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.share_pop_adapter_item);
  }

  @NonNull
  public static SharePopAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SharePopAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SharePopAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params. With attachToRoot true, the
    // inflated view is added to root.
    return (SharePopAdapterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_pop_adapter_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SharePopAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // view goes.
    return (SharePopAdapterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_pop_adapter_item, null, false, bindingComponent);
  }
}
