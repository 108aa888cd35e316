/*
 * Declares the binding for the search-all list layout, which exposes the included empty-result
 * binding and an ExpandableListView. Its static factories either inflate that one layout resource
 * or bind to a view already built from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to the overload that takes one. That overload calls
 * into ViewDataBinding with the fixed layout id, and a subclass finds the actual views.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.affairs.R;

public abstract class AffairSearchAllListBinding extends ViewDataBinding {
  @NonNull
  public final SearchResultEmptyItemBinding searchResultEmpty;

  @NonNull
  public final ExpandableListView list;

  /**
   * Subclasses pass in views they have already located in the layout. _localFieldCount tells the
   * base class how many observed-field slots to track for this binding.
   */
  protected AffairSearchAllListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchResultEmptyItemBinding searchResultEmpty,
      ExpandableListView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultEmpty = searchResultEmpty;
    this.list = list;
  }

  @NonNull
  public static AffairSearchAllListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairSearchAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the inflated root comes back detached and
    // receives no layout params from any parent.
    return ViewDataBinding.<AffairSearchAllListBinding>inflateInternal(inflater, R.layout.lib_affairs_fragment_affair_search_all_list, null, false, component);
  }

  @NonNull
  public static AffairSearchAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairSearchAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent. The binding is still returned
    // either way.
    return ViewDataBinding.<AffairSearchAllListBinding>inflateInternal(inflater, R.layout.lib_affairs_fragment_affair_search_all_list, parent, attachToParent, component);
  }

  public static AffairSearchAllListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AffairSearchAllListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of this layout, which is why the layout id is
    // passed along for the lookup.
    return (AffairSearchAllListBinding) ViewDataBinding.bind(component, view, R.layout.lib_affairs_fragment_affair_search_all_list);
  }
}
