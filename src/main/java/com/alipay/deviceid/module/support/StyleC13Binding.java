/*
 * Binds the C13 style layout to typed fields for its view group, recycler list and title view.
 * inflate loads the layout without attaching it, adds it to the parent only on request, then calls
 * bind. bind looks up the group, list and title in that order and builds the binding, or throws
 * naming the first id that is missing. The root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class StyleC13Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupAllViews;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StyleTitleView stv;

  private StyleC13Binding(@NonNull ConstraintLayout rootView, @NonNull Group groupAllViews,
      @NonNull RecyclerView rvList, @NonNull StyleTitleView stv) {
    this.rootView = rootView;
    this.groupAllViews = groupAllViews;
    this.rvList = rvList;
    this.stv = stv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleC13Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleC13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.lib_sc_style_c13, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleC13Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.group_all_views;
      // The constraint Group is found by id like any other child, so it must exist in the layout.
      Group groupAllViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupAllViews == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.stv;
      StyleTitleView stv = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
      if (stv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new StyleC13Binding((ConstraintLayout) rootView, groupAllViews, rvList, stv);
    }
    // getResourceName gives the entry name of the id that failed, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
