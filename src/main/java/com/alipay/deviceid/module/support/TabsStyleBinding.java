/*
 * Binds the views of layout lib_sc_style_n02: a Group, a RecyclerView, a StyleTitleView and a
 * TabLayout under a ConstraintLayout root. Both inflate overloads reach bind. bind checks
 * group_all_views, rv_list, stv and tabs in that order and returns a binding only when all four
 * exist; otherwise it throws a NullPointerException with the name of the first missing one.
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
import valnetor.android.widget.tablayout.TabLayout;

public final class TabsStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupAllViews;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StyleTitleView stv;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private, and reached only from bind with four non-null views.
   */
  private TabsStyleBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupAllViews,
      @NonNull RecyclerView rvList, @NonNull StyleTitleView stv, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.groupAllViews = groupAllViews;
    this.rvList = rvList;
    this.stv = stv;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, since it is used only for layout params; the root is attached by
    // addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.lib_sc_style_n02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsStyleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Any null lookup breaks out before the return, so later ids are not searched and the
    // exception names the first failure.
    missingId: {
      id = R.id.group_all_views;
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

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new TabsStyleBinding((ConstraintLayout) rootView, groupAllViews, rvList, stv, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
