/*
 * View binding for a layout whose ConstraintLayout root holds a service RecyclerView and a refresh
 * TextView. inflate builds it, and bind looks up both by ID, throwing a NullPointerException that
 * names whichever is missing first.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

public final class ServiceListBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvServiceList;

  @NonNull
  public final TextView tvRefresh;

  private ServiceListBinding3(@NonNull ConstraintLayout root, @NonNull RecyclerView rvServiceList,
      @NonNull TextView tvRefresh) {
    this.root = root;
    this.rvServiceList = rvServiceList;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServiceListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the call returns the layout root; parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.lib_sc_style_j02, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceListBinding3 bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the refresh label, so if both are missing the message names
    // rv_service_list.
    missingId: {
      id = R.id.rv_service_list;
      RecyclerView rvServiceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvServiceList == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, throwing ClassCastException for any other root type.
      return new ServiceListBinding3((ConstraintLayout) rootView, rvServiceList, tvRefresh);
    }
    // id still holds the failed lookup, because each assignment comes before its find call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
