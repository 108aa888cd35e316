/*
 * Gives typed access to the two TextViews, tvMore and tvType, of the
 * lib_affairs_item_affair_search_total_num layout. The static inflate and bind overloads all use
 * that layout id. Those without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated forms, which call ViewDataBinding.inflateInternal or bind. A subclass
 * finds the views and passes them to the protected constructor.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.affairs.R;

public abstract class AffairSearchTotalNumBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvType;

  /**
   * Both views are TextView, so only the order tvMore then tvType decides which field each one
   * lands in.
   */
  protected AffairSearchTotalNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMore, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMore = tvMore;
    this.tvType = tvType;
  }

  @NonNull
  public static AffairSearchTotalNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairSearchTotalNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_item_affair_search_total_num, null, false, component);
  }

  @NonNull
  public static AffairSearchTotalNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairSearchTotalNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout params, and attachToRoot decides whether the inflated
    // view is also added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_item_affair_search_total_num, root, attachToRoot, component);
  }

  public static AffairSearchTotalNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AffairSearchTotalNumBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated lib_affairs_item_affair_search_total_num layout for
    // this to return this type.
    return (AffairSearchTotalNumBinding)bind(component, view, R.layout.lib_affairs_item_affair_search_total_num);
  }
}
