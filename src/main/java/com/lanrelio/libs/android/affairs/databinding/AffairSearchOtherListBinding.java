/*
 * Declares the binding for the other-results search list layout. It exposes the included
 * empty-result binding, the RecyclerView inside a SwipeToLoadLayout with its refresh header and
 * load-more footer views, and the surrounding container and empty-text views. Each inflate or bind
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the matching
 * overload that takes one. That overload calls ViewDataBinding with the fixed layout resource,
 * while a subclass locates the views.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public abstract class AffairSearchOtherListBinding extends ViewDataBinding {
  @NonNull
  public final SearchResultEmptyItemBinding searchResultEmpty;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  @NonNull
  public final DefaultLoadMoreFooterView loadMoreFooter;

  @NonNull
  public final DefaultRefreshHeaderView refreshHeader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  /**
   * Subclasses pass views they have already found in the layout. The seven view fields are
   * assigned once here and never change afterwards.
   */
  protected AffairSearchOtherListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchResultEmptyItemBinding searchResultEmpty, LinearLayout container,
      SwipeToLoadLayout swipeLayout, DefaultLoadMoreFooterView loadMoreFooter,
      DefaultRefreshHeaderView refreshHeader, RecyclerView list, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultEmpty = searchResultEmpty;
    this.container = container;
    this.swipeLayout = swipeLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.list = list;
    this.emptyText = emptyText;
  }

  @NonNull
  public static AffairSearchOtherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairSearchOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root is returned detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<AffairSearchOtherListBinding>inflateInternal(inflater, R.layout.lib_affairs_fragment_affair_search_other_list, null, false, component);
  }

  @NonNull
  public static AffairSearchOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairSearchOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent, and the binding is returned in
    // both cases.
    return ViewDataBinding.<AffairSearchOtherListBinding>inflateInternal(inflater, R.layout.lib_affairs_fragment_affair_search_other_list, parent, attachToParent, component);
  }

  public static AffairSearchOtherListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AffairSearchOtherListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout, and the layout id is passed to select
    // the binding.
    return (AffairSearchOtherListBinding) ViewDataBinding.bind(component, view, R.layout.lib_affairs_fragment_affair_search_other_list);
  }
}
