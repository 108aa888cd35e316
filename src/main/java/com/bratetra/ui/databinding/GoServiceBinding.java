/*
 * Holds typed references to the views of the item_airobot_go_service layout: a RelativeLayout root
 * and two TextViews. It also offers static ways to obtain such an object. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout resource. Both bind overloads end in
 * ViewDataBinding.bind, which is cast to this type. Overloads that omit a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;

public abstract class GoServiceBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoService;

  /**
   * Subclasses pass in views found in the inflated tree. The final fields keep those references
   * for the object's whole lifetime.
   */
  protected GoServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, TextView tvCancel, TextView tvGoService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvGoService = tvGoService;
  }

  @NonNull
  public static GoServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, so the layout is inflated with no parent and is
    // not attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_go_service, root, attachToRoot, component);
  }

  @NonNull
  public static GoServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_go_service, null, false, component);
  }

  public static GoServiceBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_airobot_go_service layout, because the result
    // is cast to this type.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (GoServiceBinding)ViewDataBinding.bind(component, view, R.layout.item_airobot_go_service);
  }
}
