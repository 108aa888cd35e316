/*
 * Exposes the screenshot layout's ImageView and TextView, with static inflate and bind methods for
 * R.layout.main_activity_screen_shot. Overloads without a component argument forward
 * DataBindingUtil's default component. The deprecated overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Both view fields are final and are set
 * by the protected constructor that a concrete subclass calls.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.main.R;

public abstract class ScreenShotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final TextView tvScreenShot;

  /**
   * Only assigns the image and text views passed by the subclass.
   */
  protected ScreenShotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivScreenShot, TextView tvScreenShot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScreenShot = ivScreenShot;
    this.tvScreenShot = tvScreenShot;
  }

  /**
   * Forwards with a null parent, so the inflated root is not attached.
   */
  @NonNull
  public static ScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent during inflation.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_screen_shot, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_screen_shot, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating one.
   */
  public static ScreenShotBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenShotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding for view to be a ScreenShotBinding.
    return (ScreenShotBinding) ViewDataBinding.bind(component, view, R.layout.main_activity_screen_shot);
  }
}
