/*
 * Holds typed references to the views of the item_airobot_chat_content_list_submodule layout: a
 * ConstraintLayout root, an ImageView and a TextView. It also offers static ways to get such an
 * object. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * resource. Both bind overloads end in ViewDataBinding.bind, whose result is cast to this type.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;

public abstract class ChatContentListSubmoduleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionContent;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Subclasses supply views already located in the inflated tree. All three fields are final, so
   * they keep pointing at the same views for the object's lifetime.
   */
  protected ChatContentListSubmoduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, ImageView actionImage, TextView actionContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.actionImage = actionImage;
    this.actionContent = actionContent;
  }

  @NonNull
  public static ChatContentListSubmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, so the layout is inflated without a parent and is
    // not attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatContentListSubmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_chat_content_list_submodule, root, attachToRoot, component);
  }

  @NonNull
  public static ChatContentListSubmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root as well as being wrapped in the
    // returned binding.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatContentListSubmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_chat_content_list_submodule, null, false, component);
  }

  public static ChatContentListSubmoduleBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_airobot_chat_content_list_submodule layout,
    // because the result is cast to this type.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatContentListSubmoduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatContentListSubmoduleBinding)ViewDataBinding.bind(component, view, R.layout.item_airobot_chat_content_list_submodule);
  }
}
