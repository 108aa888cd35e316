/*
 * Holds typed references to the views of the all-services layout: a CoordinatorLayout root with an
 * app bar, a toolbar, a search text view, a tab layout and two RecyclerViews. Either inflate
 * overload creates the view tree and passes it to bind. bind looks up each child by ID and builds
 * the instance. The public fields are final and set once in the private constructor, so a holder
 * either has every view or is never created.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

import valnetor.android.widget.tablayout.TabLayout;

public final class AllServicesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView rvServiceCategory;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TabLayout tlServiceType;

  @NonNull
  public final EToolbar toolbar;

  @NonNull
  public final TextView tvSearchBar;

  private AllServicesBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RecyclerView rvServiceCategory, @NonNull RecyclerView rvServices,
      @NonNull TabLayout tlServiceType, @NonNull EToolbar toolbar, @NonNull TextView tvSearchBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvServiceCategory = rvServiceCategory;
    this.rvServices = rvServices;
    this.tlServiceType = tlServiceType;
    this.toolbar = toolbar;
    this.tvSearchBar = tvSearchBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.main_fragment_all_service_2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id before checking, so breaking out of this labeled block
    // leaves id naming the first missing view, which the code after the block reports.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.rv_service_category;
      RecyclerView rvServiceCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceCategory == null) {
        break missingId;
      }

      id = R.id.rv_services;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.tl_service_type;
      TabLayout tlServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tlServiceType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_search_bar;
      TextView tvSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBar == null) {
        break missingId;
      }

      // The cast assumes the root itself is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new AllServicesBinding((CoordinatorLayout) rootView, appbar, rvServiceCategory,
          rvServices, tlServiceType, toolbar, tvSearchBar);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the
    // missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
