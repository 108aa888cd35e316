/*
 * Exposes the second location item layout's view with id tv_address and creates bindings for that
 * layout through the default DataBindingComponent.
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

/** Binding of lib_affairs_item_affair_location2. */
public abstract class ItemAffairLocation2Binding extends ViewDataBinding {
  /**
   * Here tvAddress holds a RecyclerView, unlike the TextView of the same name in the location1
   * binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tvAddress;

  /**
   * The subclass supplies the RecyclerView that mapBindings found.
   */
  protected ItemAffairLocation2Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
  }

  @NonNull
  public static ItemAffairLocation2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_item_affair_location2, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAffairLocation2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  public static ItemAffairLocation2Binding bind(@NonNull View view) {
    // view must be the root of this layout for the cast to hold.
    return (ItemAffairLocation2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_affairs_item_affair_location2);
  }
}
