/*
 * View binding for a page layout whose PercentPaddingView root holds a single RecyclerView.
 * inflate creates the layout, and bind locates the list by ID, failing with a NullPointerException
 * that names the ID if it is missing.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.support.widget.percentpaddingview.PercentPaddingView;

public final class PercentPaddingListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final PercentPaddingView root;

  @NonNull
  public final RecyclerView rvList;

  private PercentPaddingListBinding(@NonNull PercentPaddingView root,
      @NonNull RecyclerView rvList) {
    this.root = root;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public PercentPaddingView getRoot() {
    return root;
  }

  @NonNull
  public static PercentPaddingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercentPaddingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root, which bind needs; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.lib_sc_style_c07_page, parent, false);
    // Attaching afterwards requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercentPaddingListBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the label routes a miss to the shared error path below.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a PercentPaddingView.
      return new PercentPaddingListBinding((PercentPaddingView) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
