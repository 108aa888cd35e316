/*
 * Holds the nine views of the news category layout: a refresh layout wrapping a nested scroll
 * view, a constraint layout with a looping banner in a linear container, a recycler list, and an
 * empty state of an image and a prompt text. The factories inflate or bind
 * news_fragment_news_category through ViewDataBinding. The final fields are assigned once, in the
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

public abstract class NewsFragmentNewsCategoryBinding extends ViewDataBinding {
  /**
   * Filled from the view with id cl in the subclass; it is a child, not the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final ImageView ivEmpty;
  @NonNull
  public final LinearLayout llBanner;
  @NonNull
  public final LinearLayout llEmpty;
  @NonNull
  public final LoopBanner loopBanner;
  @NonNull
  public final NestedScrollView nestedScrollView;
  @NonNull
  public final RecyclerView rvNews;
  /**
   * The layout's root view; the subclass assigns it from slot 0.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final TextView tvEmptyPrompt;

  /**
   * Parameters are stored one to one. Their order must follow the subclass's casts; for example,
   * refreshLayout is the eighth view argument and comes from slot 0.
   */
  protected NewsFragmentNewsCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, ImageView ivEmpty,
      LinearLayout llBanner, LinearLayout llEmpty, LoopBanner loopBanner,
      NestedScrollView nestedScrollView, RecyclerView rvNews, SmartRefreshLayout refreshLayout,
      TextView tvEmptyPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.ivEmpty = ivEmpty;
    this.llBanner = llBanner;
    this.llEmpty = llEmpty;
    this.loopBanner = loopBanner;
    this.nestedScrollView = nestedScrollView;
    this.rvNews = rvNews;
    this.refreshLayout = refreshLayout;
    this.tvEmptyPrompt = tvEmptyPrompt;
  }

  @NonNull
  public static NewsFragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads forward to the deprecated ones, passing the component from
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NewsFragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object optionalComponent) {
    // attachToRoot decides whether the view is added to root or only takes root's layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_fragment_news_category, root, attachToRoot, optionalComponent);
  }

  @NonNull
  public static NewsFragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NewsFragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object optionalComponent) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_fragment_news_category, null, false, optionalComponent);
  }
  /**
   * Binds a view already inflated from this layout. Its tag must be
   * "layout/news_fragment_news_category_0".
   */
  public static NewsFragmentNewsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsFragmentNewsCategoryBinding bind(@NonNull View view, @Nullable Object optionalComponent) {
    // Returns the binding built by the mapper, cast to this type.
    return (NewsFragmentNewsCategoryBinding) ViewDataBinding.bind(optionalComponent, view, R.layout.news_fragment_news_category);
  }
}
