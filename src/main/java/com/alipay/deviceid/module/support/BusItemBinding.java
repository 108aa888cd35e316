/*
 * Binds the bus search-result item layout: a ConstraintLayout root holding four image views, a
 * status LinearLayout and four text views. inflate creates the tree and hands it to bind. bind
 * resolves the nine children in a fixed order with findViewById and either returns a fully
 * populated holder or throws, naming the first ID it could not find.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.search.R;

public final class BusItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBus;

  @NonNull
  public final AppCompatImageView ivBusRight;

  @NonNull
  public final AppCompatImageView ivLine;

  @NonNull
  public final AppCompatImageView ivSmallCircle;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvNear;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BusItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBus,
      @NonNull AppCompatImageView ivBusRight, @NonNull AppCompatImageView ivLine,
      @NonNull AppCompatImageView ivSmallCircle, @NonNull LinearLayout llStatus,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvNear,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBus = ivBus;
    this.ivBusRight = ivBusRight;
    this.ivLine = ivLine;
    this.ivSmallCircle = ivSmallCircle;
    this.llStatus = llStatus;
    this.tvEnd = tvEnd;
    this.tvNear = tvNear;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets its LayoutParams be generated for the root, while false defers
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.search_item_new_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_bus;
      // Uses findViewById on the root rather than ViewBindings.findChildViewById; in either case a
      // null result sends control to the error path.
      AppCompatImageView ivBus = rootView.findViewById(id);
      if (ivBus == null) {
        break missingId;
      }

      id = R.id.iv_bus_right;
      AppCompatImageView ivBusRight = rootView.findViewById(id);
      if (ivBusRight == null) {
        break missingId;
      }

      // If iv_bus and iv_bus_right exist but iv_line does not, id holds the iv_line ID when the
      // break fires, so the exception names it; the later lookups never run.
      id = R.id.iv_line;
      AppCompatImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_small_circle;
      AppCompatImageView ivSmallCircle = rootView.findViewById(id);
      if (ivSmallCircle == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_end;
      AppCompatTextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_near;
      AppCompatTextView tvNear = rootView.findViewById(id);
      if (tvNear == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the four image views share one
      // type, so swapping two of them would still compile but mis-wire the fields.
      return new BusItemBinding((ConstraintLayout) rootView, ivBus, ivBusRight, ivLine,
          ivSmallCircle, llStatus, tvEnd, tvNear, tvStart, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
