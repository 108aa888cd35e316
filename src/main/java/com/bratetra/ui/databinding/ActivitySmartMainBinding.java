/*
 * Holds typed references to the views of the activity_smart_main layout: two images, two texts, a
 * LoopBanner and its ViewPagerIndicator. There are no nested bindings. Static inflate and bind
 * methods build it, and each overload without a component argument forwards to its twin with
 * DataBindingUtil's default component. ActivitySmartMainBindingImpl passes the views to the
 * protected constructor, which assigns each final field once.
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;
import com.lanrelio.libs.android.support.ui.widget.ViewPagerIndicator;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

/**
 * 智能主页.
 */
public abstract class ActivitySmartMainBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSmartLogo;

  /**
   * LoopBanner and ViewPagerIndicator come from an external widget library; this class only holds
   * the references.
   */
  @NonNull
  public final LoopBanner smartBanner;

  @NonNull
  public final ViewPagerIndicator smartBannerIndicator;

  @NonNull
  public final TextView tvSmartPresentation;

  @NonNull
  public final TextView tvSmartTitle;

  /**
   * ActivitySmartMainBindingImpl passes 0 for the local field count, since nothing in this layout
   * is observed.
   */
  protected ActivitySmartMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivSmartLogo, LoopBanner smartBanner,
      ViewPagerIndicator smartBannerIndicator, TextView tvSmartPresentation,
      TextView tvSmartTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivSmartLogo = ivSmartLogo;
    this.smartBanner = smartBanner;
    this.smartBannerIndicator = smartBannerIndicator;
    this.tvSmartPresentation = tvSmartPresentation;
    this.tvSmartTitle = tvSmartTitle;
  }

  @NonNull
  public static ActivitySmartMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached: the parent is null and attachToParent is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_smart_main, null, false, component);
  }

  @NonNull
  public static ActivitySmartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A true attachToParent adds the tree to parent, so parent must be given in that case.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_smart_main, parent, attachToParent, component);
  }

  public static ActivitySmartMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmartMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the root of an activity_smart_main tree; any other layout root fails here.
    return (ActivitySmartMainBinding) ViewDataBinding.bind(component, view, R.layout.activity_smart_main);
  }
}
