/*
 * Wraps the news entry layout, whose only exposed view is a FrameLayout named container, and
 * provides static inflate and bind methods for it. Each overload without a component argument
 * forwards with DataBindingUtil's default component. The deprecated overloads reach
 * ViewDataBinding with R.layout.main_activity_news_enter. The container field is set once, in the
 * protected constructor.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.main.R;

public abstract class NewsEnterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * A subclass passes in the container it found in the inflated tree. The field cannot change
   * after this.
   */
  protected NewsEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Ends with a null parent, so the root comes back unattached.
   */
  @NonNull
  public static NewsEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_news_enter, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static NewsEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_news_enter, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one.
   */
  public static NewsEnterBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding made for view to be a NewsEnterBinding.
    return (NewsEnterBinding) ViewDataBinding.bind(component, view, R.layout.main_activity_news_enter);
  }
}
