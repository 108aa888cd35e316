/*
 * Holds three views of the news_item_news_one layout: an image, a text view and a
 * MediumBoldTextView. Its inflate and bind factories resolve the layout through ViewDataBinding,
 * passing the default component when none is given, and return the result cast to this type.
 */
package com.lanrelio.libs.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.news.view.MediumBoldTextView;

public abstract class NewsItemNewsOneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView textView;
  @NonNull
  public final MediumBoldTextView mediumBoldTextView;

  /**
   * Fields are set only here; the arguments arrive already resolved from the layout.
   */
  protected NewsItemNewsOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView, MediumBoldTextView mediumBoldTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.mediumBoldTextView = mediumBoldTextView;
  }

  @NonNull
  public static NewsItemNewsOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads forward to the deprecated ones, passing the component from
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NewsItemNewsOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object optionalComponent) {
    // With attachToRoot false, root is used only for layout parameters and the item view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_item_news_one, root, attachToRoot, optionalComponent);
  }

  @NonNull
  public static NewsItemNewsOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NewsItemNewsOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object optionalComponent) {
    // With no parent, the item view is created detached and its root layout parameters from the
    // layout are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_item_news_one, null, false, optionalComponent);
  }
  /**
   * Wraps an existing item view using the default component.
   */
  public static NewsItemNewsOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsItemNewsOneBinding bind(@NonNull View view, @Nullable Object optionalComponent) {
    // The view's tag must be the one the mapper checks for news_item_news_one,
    // "layout/news_item_news_one_0", or the mapper throws.
    return (NewsItemNewsOneBinding) ViewDataBinding.bind(optionalComponent, view, R.layout.news_item_news_one);
  }
}
