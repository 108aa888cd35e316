/*
 * Gives typed access to the views of the lib_affairs_item_affair_top_service layout: an icon
 * ImageView, a container LinearLayout and a title TextView. Every static inflate and bind overload
 * resolves to that layout id through ViewDataBinding.inflateInternal or bind. The shorter forms
 * supply DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes them to
 * the protected constructor, which stores them in final fields.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.affairs.R;

public abstract class AffairTopServiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three parameters have different types, so a wrong argument order would fail to compile
   * rather than swap fields.
   */
  protected AffairTopServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout container, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AffairTopServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairTopServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving the returned root free for the caller to
    // place, such as in a list row.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_item_affair_top_service, null, false, component);
  }

  @NonNull
  public static AffairTopServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairTopServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_item_affair_top_service, root, attachToRoot, component);
  }

  public static AffairTopServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AffairTopServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a lib_affairs_item_affair_top_service inflation; the general result is
    // cast to this type.
    return (AffairTopServiceBinding)bind(component, view, R.layout.lib_affairs_item_affair_top_service);
  }
}
