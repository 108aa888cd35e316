/*
 * Exposes the four views of the news banner layout, an image, a linear container and two text
 * views, as final fields set once by the constructor. Callers get an instance either by inflating
 * the layout or by binding a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the news_banner_view layout id, and
 * the mapper builds the concrete subclass.
 */
package com.lanrelio.libs.android.news.databinding;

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

import com.lanrelio.libs.android.news.R;

public abstract class NewsBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;
  @NonNull
  public final LinearLayout llBanner;
  @NonNull
  public final TextView tvBannerTitle;
  @NonNull
  public final TextView tvBannerType;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The view arguments arrive already
   * resolved from the layout, and each field is final and set only here.
   */
  protected NewsBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner, LinearLayout llBanner, TextView tvBannerTitle,
      TextView tvBannerType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.llBanner = llBanner;
    this.tvBannerTitle = tvBannerTitle;
    this.tvBannerType = tvBannerType;
  }

  @NonNull
  public static NewsBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads forward to the deprecated ones, passing the component from
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NewsBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object optionalComponent) {
    // With attachToRoot false, root is used only for layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_banner_view, root, attachToRoot, optionalComponent);
  }

  @NonNull
  public static NewsBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NewsBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object optionalComponent) {
    // Passes a null parent and attachToRoot false, so the view is inflated detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_banner_view, null, false, optionalComponent);
  }
  /**
   * Wraps an existing view using the default component.
   */
  public static NewsBannerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsBannerViewBinding bind(@NonNull View view, @Nullable Object optionalComponent) {
    // The cast relies on the view having been inflated from news_banner_view; for any other tag
    // the mapper throws before the cast.
    return (NewsBannerViewBinding) ViewDataBinding.bind(optionalComponent, view, R.layout.news_banner_view);
  }
}
