/*
 * Binds the search_item_refuse_classification layout: bind finds six required views under its
 * ConstraintLayout root, two image views and four text views, and constructs the binding only when
 * every one is present. inflate and inflateWithParent both funnel into bind after inflating, so a
 * missing view always surfaces there as a NullPointerException naming its resource.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


import valnetor.android.search.R;

public final class SearchItemRefuseClassificationBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSmallIcon;

  @NonNull
  public final AppCompatTextView tvClassName;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * Plain TextView, unlike the AppCompatTextView fields; bind assigns whatever findViewById
   * returns, so any TextView subclass fits.
   */
  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SearchItemRefuseClassificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivSmallIcon,
      @NonNull AppCompatTextView tvClassName, @NonNull AppCompatTextView tvDesc,
      @NonNull TextView tvFrom, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSmallIcon = ivSmallIcon;
    this.tvClassName = tvClassName;
    this.tvDesc = tvDesc;
    this.tvFrom = tvFrom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemRefuseClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are ignored and nothing is attached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static SearchItemRefuseClassificationBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent triggers addView afterwards and requires a
    // non-null parent.
    View view = inflater.inflate(R.layout.search_item_refuse_classification, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SearchItemRefuseClassificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks here with id naming the failed view; lookups run in declaration order,
    // so with tv_desc absent, tv_from and tv_title are never searched.
    missingId: {
      id = R.id.iv_icon;
      // findViewById matches the root too, and its inferred type makes a wrong view class throw
      // ClassCastException at the assignment.
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_small_icon;
      AppCompatImageView ivSmallIcon = rootView.findViewById(id);
      if (ivSmallIcon == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      AppCompatTextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new SearchItemRefuseClassificationBinding((ConstraintLayout) rootView, ivIcon,
          ivSmallIcon, tvClassName, tvDesc, tvFrom, tvTitle);
    }
    // getResourceName gives the package:type/entry form of id for the message; an id without a
    // resource entry raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
