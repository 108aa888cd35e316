/*
 * Declares the binding for the affair-select list item layout, holding an icon, a RelativeLayout
 * container and a title. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the overload that takes one, which inflates or binds the fixed item layout.
 * AffairTitleItemBinding is a subclass that fills these fields.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.affairs.R;

public abstract class AffairSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass in views they have already located. In AffairTitleItemBinding, container is
   * the item root itself.
   */
  protected AffairSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RelativeLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public static AffairSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent leaves the item without layout params. List adapters usually
    // use the parent overload instead.
    return ViewDataBinding.<AffairSelectItemBinding>inflateInternal(inflater, R.layout.lib_affairs_adapter_affair_select_item, null, false, component);
  }

  @NonNull
  public static AffairSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When the item is for a list, pass the list as parent with attachToParent false, so layout
    // params apply without adding the view.
    return ViewDataBinding.<AffairSelectItemBinding>inflateInternal(inflater, R.layout.lib_affairs_adapter_affair_select_item, parent, attachToParent, component);
  }

  public static AffairSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AffairSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this item layout.
    return (AffairSelectItemBinding) ViewDataBinding.bind(component, view, R.layout.lib_affairs_adapter_affair_select_item);
  }
}
