/*
 * Exposes the address item layout's TextView, id text_view, and creates bindings for it through
 * the default DataBindingComponent, either by inflating or by binding a view already inflated.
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

/** Binding of lib_affairs_item_affair_location_address. */
public abstract class ItemAffairLocationAddressBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView;

  /**
   * Takes the TextView that the subclass got from mapBindings.
   */
  protected ItemAffairLocationAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ItemAffairLocationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given, it supplies layout params; the view joins it only if attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_item_affair_location_address, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAffairLocationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  public static ItemAffairLocationAddressBinding bind(@NonNull View view) {
    // The cast assumes view is the root of this layout.
    return (ItemAffairLocationAddressBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_affairs_item_affair_location_address);
  }
}
