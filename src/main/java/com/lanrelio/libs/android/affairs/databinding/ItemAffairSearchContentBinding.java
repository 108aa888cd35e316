/*
 * Base binding type for the search content item: the layout's root row and its three text views
 * are held as final fields, set once by the constructor. The static inflate and bind methods pass
 * the layout id to ViewDataBinding with the default DataBindingComponent and cast the binding they
 * get back to this type.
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

/** Binding of lib_affairs_item_affair_search_content. */
public abstract class ItemAffairSearchContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout root;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView address;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive already resolved from the layout, and the final fields are never reassigned.
   */
  protected ItemAffairSearchContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout root, android.widget.TextView title, android.widget.TextView content, android.widget.TextView address) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.title = title;
    this.content = content;
    this.address = address;
  }

  @NonNull
  public static ItemAffairSearchContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_item_affair_search_content, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAffairSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false inflates the row with no parent. Layout attributes that need a
    // parent's LayoutParams are therefore not applied.
    return inflate(inflater, null, false);
  }

  /**
   * The view must have been inflated from this layout, because the cast assumes the binding found
   * for it has this type.
   */
  public static ItemAffairSearchContentBinding bind(@NonNull View view) {
    return (ItemAffairSearchContentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_affairs_item_affair_search_content);
  }
}
