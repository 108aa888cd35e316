/*
 * Exposes the views of the lib_affairs_activity_affair_search layout: a search EditText, back,
 * clear and search ImageViews, history and content LinearLayouts, top and result RelativeLayouts,
 * a RecyclerView, a TabLayout and a SlideViewPager. The inflate and bind overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or bind with this layout id. A subclass resolves the views
 * and passes them to the protected constructor, and after that the final fields never change.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.view.SlideViewPager;

public abstract class AffairActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SlideViewPager viewPager;

  /**
   * Several parameters share a type: three ImageViews, two LinearLayouts and two RelativeLayouts.
   * The compiler cannot catch a caller that passes them in the wrong order. For example, swapping
   * ivClear and ivSearch would give each field the other's view.
   */
  protected AffairActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEdit, ImageView ivBack, ImageView ivClear, ImageView ivSearch,
      LinearLayout llHistory, RelativeLayout rlTop, RelativeLayout rlResult,
      LinearLayout llContent, RecyclerView rvList, TabLayout tabLayout, SlideViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llHistory = llHistory;
    this.rlTop = rlTop;
    this.rlResult = rlResult;
    this.llContent = llContent;
    this.rvList = rvList;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static AffairActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached to any container and its
    // layout params are not resolved against one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_activity_affair_search, null, false, component);
  }

  @NonNull
  public static AffairActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_activity_affair_search, root, attachToRoot, component);
  }

  public static AffairActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AffairActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a lib_affairs_activity_affair_search inflation; the cast then
    // narrows the general result to this type.
    return (AffairActivitySearchBinding)bind(component, view, R.layout.lib_affairs_activity_affair_search);
  }
}
