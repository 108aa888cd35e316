/*
 * Declares the binding for the empty search-result item layout, holding a Button, a LinearLayout
 * and a TextView. The search-all list includes this layout and reaches it through the parent
 * binding's searchResultEmpty field. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, which inflates or binds
 * the fixed item layout.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.affairs.R;

public abstract class SearchResultEmptyItemBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textView;

  /**
   * Subclasses supply views they have already located. In SearchResultHintBinding, layout is the
   * root of the item.
   */
  protected SearchResultEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout layout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.layout = layout;
    this.textView = textView;
  }

  @NonNull
  public static SearchResultEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToParent false returns a detached root that has no
    // parent layout params.
    return ViewDataBinding.<SearchResultEmptyItemBinding>inflateInternal(inflater, R.layout.lib_affairs_item_search_result_empty, null, false, component);
  }

  @NonNull
  public static SearchResultEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent and the binding is still returned.
    return ViewDataBinding.<SearchResultEmptyItemBinding>inflateInternal(inflater, R.layout.lib_affairs_item_search_result_empty, parent, attachToParent, component);
  }

  public static SearchResultEmptyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultEmptyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout, and the layout id selects the
    // binding.
    return (SearchResultEmptyItemBinding) ViewDataBinding.bind(component, view, R.layout.lib_affairs_item_search_result_empty);
  }
}
