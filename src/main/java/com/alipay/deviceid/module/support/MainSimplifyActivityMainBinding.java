/*
 * Binds the main_simplify_activity_main layout, whose FloorLayout root appears twice: as the
 * private root and as the public floorLayout field. bind finds the three floor fragment
 * containers, the refresh_header frame and the tv_refreshing text below the root, stopping at the
 * first one missing, and only then builds the binding through the private constructor.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.lanrelio.libs.android.main.R;

import valnetor.android.main.home.simplify.FloorLayout;

public final class MainSimplifyActivityMainBinding implements ViewBinding {
  @NonNull
  private final FloorLayout rootView;

  @NonNull
  public final FragmentContainerView floorB1;

  @NonNull
  public final FragmentContainerView floorL1;

  @NonNull
  public final FragmentContainerView floorL2;

  @NonNull
  public final FloorLayout floorLayout;

  @NonNull
  public final FrameLayout refreshHeader;

  @NonNull
  public final TextView tvRefreshing;

  private MainSimplifyActivityMainBinding(@NonNull FloorLayout rootView,
      @NonNull FragmentContainerView floorB1, @NonNull FragmentContainerView floorL1,
      @NonNull FragmentContainerView floorL2, @NonNull FloorLayout floorLayout,
      @NonNull FrameLayout refreshHeader, @NonNull TextView tvRefreshing) {
    this.rootView = rootView;
    this.floorB1 = floorB1;
    this.floorL1 = floorL1;
    this.floorL2 = floorL2;
    this.floorLayout = floorLayout;
    this.refreshHeader = refreshHeader;
    this.tvRefreshing = tvRefreshing;
  }

  @Override
  @NonNull
  public FloorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSimplifyActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static MainSimplifyActivityMainBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attachToParent adds the view afterwards and then needs a non-null
    // parent.
    View view = inflater.inflate(R.layout.main_simplify_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MainSimplifyActivityMainBinding bind(@NonNull View view) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks out with id naming the failed view; with floor_l1 absent the error
    // names floor_l1 and floor_l2 is never searched.
    missingId: {
      id = R.id.floor_b1;
      // findChildViewById searches only the root's children and their descendants, never the root
      // itself.
      FragmentContainerView floorB1 = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
      if (floorB1 == null) {
        break missingId;
      }

      id = R.id.floor_l1;
      FragmentContainerView floorL1 = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
      if (floorL1 == null) {
        break missingId;
      }

      id = R.id.floor_l2;
      FragmentContainerView floorL2 = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
      if (floorL2 == null) {
        break missingId;
      }

      // The root has no lookup of its own: floorLayout is the inflated view cast directly, so it
      // cannot be missing, only of the wrong type, which throws ClassCastException here before
      // refresh_header is searched.
      FloorLayout floorLayout = (FloorLayout) view;

      id = R.id.refresh_header;
      FrameLayout refreshHeader = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.tv_refreshing;
      TextView tvRefreshing = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvRefreshing == null) {
        break missingId;
      }

      return new MainSimplifyActivityMainBinding((FloorLayout) view, floorB1, floorL1, floorL2,
          floorLayout, refreshHeader, tvRefreshing);
    }
    // id still holds the failed lookup; getResourceName turns it into the package:type/entry name
    // used in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
