/*
 * Holds the nine views of the news fragment layout: a tab bar and a view pager inside a frame and
 * a linear container, plus an empty state made of an image, a prompt text and a refresh button.
 * Instances come from the inflate and bind factories. These pass the news_fragment_news layout id
 * to ViewDataBinding, and the mapper builds the concrete binding.
 */
package com.lanrelio.libs.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrelio.libs.android.news.R;

public abstract class NewsFragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRefresh;
  /**
   * rootLayout is the layout's root view, which the subclass fills from slot 0; the other fields
   * are children found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final FrameLayout flNews;
  @NonNull
  public final ImageView ivEmpty;
  @NonNull
  public final LinearLayout llEmpty;
  @NonNull
  public final LinearLayout llNews;
  @NonNull
  public final TabLayout tbNews;
  @NonNull
  public final TextView tvEmptyPrompt;
  @NonNull
  public final ViewPager vpNews;

  /**
   * Arguments are stored as given. The subclass decides which resolved view goes to each
   * parameter, so the parameter order here must agree with its casts.
   */
  protected NewsFragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRefresh, LinearLayout rootLayout, FrameLayout flNews, ImageView ivEmpty,
      LinearLayout llEmpty, LinearLayout llNews, TabLayout tbNews, TextView tvEmptyPrompt,
      ViewPager vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefresh = btnRefresh;
    this.rootLayout = rootLayout;
    this.flNews = flNews;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.llNews = llNews;
    this.tbNews = tbNews;
    this.tvEmptyPrompt = tvEmptyPrompt;
    this.vpNews = vpNews;
  }

  @NonNull
  public static NewsFragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads forward to the deprecated ones, passing the component from
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NewsFragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object optionalComponent) {
    // With attachToRoot true the view is added to root; with false, root supplies only layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_fragment_news, root, attachToRoot, optionalComponent);
  }

  @NonNull
  public static NewsFragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NewsFragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object optionalComponent) {
    // Uses a null parent and no attach, so the fragment view comes back detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_fragment_news, null, false, optionalComponent);
  }
  /**
   * For an existing view the tag must be "layout/news_fragment_news_0", otherwise the mapper
   * throws IllegalArgumentException.
   */
  public static NewsFragmentNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsFragmentNewsBinding bind(@NonNull View view, @Nullable Object optionalComponent) {
    // The cast assumes the mapper returned this layout's binding.
    return (NewsFragmentNewsBinding) ViewDataBinding.bind(optionalComponent, view, R.layout.news_fragment_news);
  }
}
