/*
 * Base binding type for the search history row, whose single exposed view is textView. inflate
 * builds the layout through ViewDataBinding with the default DataBindingComponent, and bind
 * attaches to a view that is already inflated. Both return the result typed as
 * ItemAffairSearchHistoryBinding.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.affairs.R;

/** Binding of lib_affairs_item_affair_search_history. */
public abstract class ItemAffairSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView;

  /**
   * The text view arrives already resolved from the layout and is stored once in a final field.
   */
  protected ItemAffairSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ItemAffairSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_item_affair_search_history, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAffairSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the row is neither attached nor given a parent's LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * The view must come from this layout, since the binding found for it is cast to this type.
   */
  public static ItemAffairSearchHistoryBinding bind(@NonNull View view) {
    return (ItemAffairSearchHistoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_affairs_item_affair_search_history);
  }
}
