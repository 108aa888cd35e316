/*
 * Binds the lib_sc_style_d11 layout, a ConstraintLayout root with a constraint Group, a
 * RecyclerView and a StyleTitleView, to typed fields. inflate builds the tree and passes the root
 * to bind. bind resolves the three children in order and constructs the binding only when all are
 * present. The first absent ID stops binding with a NullPointerException that names it.
 */
package com.alipay.deviceid.module.x;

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

public final class StyleD11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupAllViews;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The field is named styleTitleView, but bind looks it up by R.id.stv, so renaming that view ID
   * in the XML requires changing the lookup, not the field.
   */
  @NonNull
  public final StyleTitleView styleTitleView;

  private StyleD11Binding(@NonNull ConstraintLayout rootView, @NonNull Group groupAllViews,
      @NonNull RecyclerView rvList, @NonNull StyleTitleView styleTitleView) {
    this.rootView = rootView;
    this.groupAllViews = groupAllViews;
    this.rvList = rvList;
    this.styleTitleView = styleTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleD11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleD11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root rather than the parent. Attaching
    // is done by addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lib_sc_style_d11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleD11Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.group_all_views;
      // findChildViewById searches only below the root and returns null when the root is not a
      // ViewGroup, which leads to the missing-ID error.
      Group groupAllViews = ViewBindings.findChildViewById(rootView, id);
      if (groupAllViews == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.stv;
      StyleTitleView styleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (styleTitleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new StyleD11Binding((ConstraintLayout) rootView, groupAllViews, rvList,
          styleTitleView);
    }
    // Example: if group_all_views and rv_list are found but stv is not, id is R.id.stv and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
