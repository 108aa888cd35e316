/*
 * Declares the binding for the affair-select screen layout. It exposes the toolbar frame, title
 * and back button, a SwipeToLoadLayout holding a RecyclerView with refresh header and load-more
 * footer views, and a TextView used when the list is empty. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the overload that takes one. That overload
 * calls ViewDataBinding with the fixed layout resource. ServiceListActivityBinding is a subclass
 * that maps these fields from concrete view ids.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.view.refresh.DefaultLoadMoreFooterView;
import com.lanrelio.libs.android.affairs.view.refresh.DefaultRefreshHeaderView;

public abstract class AffairSelectActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SwipeToLoadLayout serviceListLayout;

  @NonNull
  public final DefaultLoadMoreFooterView loadMoreFooter;

  @NonNull
  public final DefaultRefreshHeaderView refreshHeader;

  @NonNull
  public final RecyclerView targetList;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView emptyDeptText;

  /**
   * Subclasses supply the views they located in the layout. The eight view fields are set once
   * here and stay fixed after that.
   */
  protected AffairSelectActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout toolbarLayout, ImageView backButton,
      SwipeToLoadLayout serviceListLayout, DefaultLoadMoreFooterView loadMoreFooter,
      DefaultRefreshHeaderView refreshHeader, RecyclerView targetList, TextView toolbarTitle,
      TextView emptyDeptText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.backButton = backButton;
    this.serviceListLayout = serviceListLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.targetList = targetList;
    this.toolbarTitle = toolbarTitle;
    this.emptyDeptText = emptyDeptText;
  }

  @NonNull
  public static AffairSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached and receives no
    // layout params from a parent.
    return ViewDataBinding.<AffairSelectActivityBinding>inflateInternal(inflater, R.layout.lib_affairs_activity_affair_select, null, false, component);
  }

  @NonNull
  public static AffairSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent. The returned binding is the same
    // either way.
    return ViewDataBinding.<AffairSelectActivityBinding>inflateInternal(inflater, R.layout.lib_affairs_activity_affair_select, parent, attachToParent, component);
  }

  public static AffairSelectActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AffairSelectActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of this layout, and the layout id identifies which
    // binding to use.
    return (AffairSelectActivityBinding) ViewDataBinding.bind(component, view, R.layout.lib_affairs_activity_affair_select);
  }
}
