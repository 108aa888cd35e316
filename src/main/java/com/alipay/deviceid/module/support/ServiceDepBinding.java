/*
 * Binds the service department layout to typed fields for its content root, recycler list and
 * title view. inflate loads the layout without attaching it, attaches it to the parent only on
 * request, then calls bind. bind takes the root itself as the content field, looks up the list and
 * title by id, and throws naming the first id it cannot find.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class ServiceDepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView rvServiceDep;

  @NonNull
  public final StyleTitleView stv;

  private ServiceDepBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull RecyclerView rvServiceDep, @NonNull StyleTitleView stv) {
    this.rootView = rootView;
    this.content = content;
    this.rvServiceDep = rvServiceDep;
    this.stv = stv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDepBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored since nothing resolves them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root itself; attaching, when asked, is done
    // afterwards.
    View root = inflater.inflate(R.layout.lib_sc_style_dd1, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDepBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // content is the root cast to ConstraintLayout, not a looked-up child, so a root of another
      // type throws ClassCastException here before any lookup.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.rv_service_dep;
      RecyclerView rvServiceDep = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      // On a miss, id still holds R.id.rv_service_dep, which the code after the block reports.
      if (rvServiceDep == null) {
        break missingId;
      }

      id = R.id.stv;
      StyleTitleView stv = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
      if (stv == null) {
        break missingId;
      }

      // The same root object is passed for both rootView and content.
      return new ServiceDepBinding((ConstraintLayout) rootView, content, rvServiceDep, stv);
    }
    // getResourceName converts the id into its entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
