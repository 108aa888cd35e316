/*
 * Binds the views of layout lib_sc_style_c15: two RecyclerViews, one ServiceItemView and a plain
 * background View inside a ConstraintLayout root. Both inflate overloads delegate to bind. bind
 * looks up the four ids in the order list, more, more_background, more_list and returns a binding
 * only when every one is present; otherwise it throws with the name of the first missing id.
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

import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView;

public final class MoreListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ServiceItemView more;

  @NonNull
  public final View moreBackground;

  @NonNull
  public final RecyclerView moreList;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private MoreListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull ServiceItemView more, @NonNull View moreBackground,
      @NonNull RecyclerView moreList) {
    this.rootView = rootView;
    this.list = list;
    this.more = more;
    this.moreBackground = moreBackground;
    this.moreList = moreList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; attaching is left to addView below, so the
    // value passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.lib_sc_style_c15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // A break here means one lookup returned null, and the remaining lookups are skipped.
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      ServiceItemView more = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_background;
      // Kept as a plain View without a cast, so any view class with this id is accepted.
      View moreBackground = ViewBindings.findChildViewById(rootView, id);
      if (moreBackground == null) {
        break missingId;
      }

      id = R.id.more_list;
      RecyclerView moreList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (moreList == null) {
        break missingId;
      }

      return new MoreListBinding((ConstraintLayout) rootView, list, more, moreBackground, moreList);
    }
    // The message uses the resource name of the id, such as one ending in id/more_list, rather
    // than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
