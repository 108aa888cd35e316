/*
 * Exposes the splash layout's ViewPager and its ViewPagerIndicator, with static inflate and bind
 * methods for R.layout.main_activity_splash. The overloads without a component argument forward
 * DataBindingUtil's default component. The deprecated overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Both fields are final and are set once
 * by the protected constructor that a concrete subclass calls.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.support.ui.widget.ViewPagerIndicator;

public abstract class SplashBinding extends ViewDataBinding {
  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final ViewPager pager;

  /**
   * Only stores the indicator and pager that the subclass found in the inflated tree.
   */
  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPagerIndicator indicator, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.pager = pager;
  }

  /**
   * Forwards with a null parent, so the root comes back unattached.
   */
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, the root is added to parent during inflation.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_splash, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_splash, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating a new one.
   */
  public static SplashBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding made for view to be a SplashBinding.
    return (SplashBinding) ViewDataBinding.bind(component, view, R.layout.main_activity_splash);
  }
}
