/*
 * Binds the lib_city_roaming_item_city_list layout, a ConstraintLayout root holding a RecyclerView
 * and a MaterialTextView, to typed fields. inflate builds the tree and passes it to bind. bind
 * resolves both children before constructing the binding, and throws a NullPointerException naming
 * the first ID that is absent.
 */
package com.alipay.deviceid.module.x;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.lanrelio.libs.android.cityroaming.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CityListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final MaterialTextView tvAreaName;

  private CityListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCityList, @NonNull MaterialTextView tvAreaName) {
    this.rootView = rootView;
    this.rvCityList = rvCityList;
    this.tvAreaName = tvAreaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the parent only lends LayoutParams. A requested
    // attach is done by addView below, and that call throws if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.lib_city_roaming_item_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityListItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.rv_city_list;
      // ViewBindings.findChildViewById searches only the root's children and their descendants,
      // never the root itself. It returns null when the root is not a ViewGroup, which then shows
      // up as the missing-ID error.
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      MaterialTextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CityListItemBinding((ConstraintLayout) rootView, rvCityList, tvAreaName);
    }
    // Example: if rv_city_list is found but tv_area_name is not, id is R.id.tv_area_name here and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
