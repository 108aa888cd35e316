/*
 * Abstract binding for the share_item_my_service layout, exposing its image and text views. The
 * static bind and inflate methods pass R.layout.share_item_my_service to the ViewDataBinding
 * helpers, and the registered mapper turns that into ShareItemMyServiceBindingImpl, which is then
 * cast back. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.lanrelio.libs.android.sharesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.sharesdk.R;

public abstract class ShareItemMyServiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass resolves the views before this constructor runs, so both fields are final and set
   * once.
   */
  protected ShareItemMyServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  public static ShareItemMyServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareItemMyServiceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // If the view's tag does not belong to this layout, the mapper throws. The cast relies on the
    // mapper returning the matching subclass for this layout id.
    return (ShareItemMyServiceBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.share_item_my_service);
  }

  @NonNull
  public static ShareItemMyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareItemMyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareItemMyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params. With attachToRoot true, the
    // inflated view is added to root.
    return (ShareItemMyServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_item_my_service, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ShareItemMyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return (ShareItemMyServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_item_my_service, null, false, bindingComponent);
  }
}
