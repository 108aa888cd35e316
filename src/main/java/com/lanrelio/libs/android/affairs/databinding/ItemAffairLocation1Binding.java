/*
 * Exposes the first location item layout's address TextView and creates bindings for that layout
 * through the default DataBindingComponent, either by inflating or by binding a view already
 * inflated.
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

/** Binding of lib_affairs_item_affair_location1. */
public abstract class ItemAffairLocation1Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAddress;

  /**
   * The subclass passes the TextView that mapBindings found, along with its local field count,
   * which is 0 there.
   */
  protected ItemAffairLocation1Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
  }

  @NonNull
  public static ItemAffairLocation1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root serves only as a source of layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_item_affair_location1, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAffairLocation1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  public static ItemAffairLocation1Binding bind(@NonNull View view) {
    // The cast assumes view is the root of this layout.
    return (ItemAffairLocation1Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_affairs_item_affair_location1);
  }
}
