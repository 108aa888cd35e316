/*
 * Binds a driver licence list item layout to typed fields. inflate loads the layout unattached,
 * adds it to the parent on request and passes the root to bind. bind finds seven required children
 * with findViewById in a fixed order and builds the binding from them and the root, cast to
 * ConstraintLayout. The first child not found ends the search, and its resource name goes into the
 * exception message.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.search.R;
import valnetor.android.search.view.WdNumBersBoldTextView;
import valnetor.android.search.view.WdNumBersTextView;

public final class DriverLicenseItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEffectiveDate;

  @NonNull
  public final LinearLayout llSortingDate;

  @NonNull
  public final AppCompatTextView tvTop;

  @NonNull
  public final WdNumBersTextView tvEffectiveDate;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final WdNumBersBoldTextView tvScoringNum;

  @NonNull
  public final WdNumBersTextView tvSortingDate;

  /**
   * Private so that only bind, after every lookup has succeeded, creates an instance.
   */
  private DriverLicenseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEffectiveDate, @NonNull LinearLayout llSortingDate,
      @NonNull AppCompatTextView tvTop, @NonNull WdNumBersTextView tvEffectiveDate,
      @NonNull AppCompatTextView tvFrom, @NonNull WdNumBersBoldTextView tvScoringNum,
      @NonNull WdNumBersTextView tvSortingDate) {
    this.rootView = rootView;
    this.llEffectiveDate = llEffectiveDate;
    this.llSortingDate = llSortingDate;
    this.tvTop = tvTop;
    this.tvEffectiveDate = tvEffectiveDate;
    this.tvFrom = tvFrom;
    this.tvScoringNum = tvScoringNum;
    this.tvSortingDate = tvSortingDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverLicenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverLicenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens separately below, so the returned
    // root is the layout's own root.
    View root = inflater.inflate(R.layout.search_item_driver_license, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverLicenseItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. For example,
    // with ll_sorting_date missing, the message names ll_sorting_date.
    missingId: {
      id = R.id.ll_effective_date;
      // findViewById also matches rootView itself. Its generic return is cast to the declared
      // type, so a view of another class under this id throws ClassCastException.
      LinearLayout llEffectiveDate = rootView.findViewById(id);
      if (llEffectiveDate == null) {
        break missingId;
      }

      id = R.id.ll_sorting_date;
      LinearLayout llSortingDate = rootView.findViewById(id);
      if (llSortingDate == null) {
        break missingId;
      }

      // The field tvTop is filled from the view with id tv1.
      id = R.id.tv1;
      AppCompatTextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_effective_date;
      WdNumBersTextView tvEffectiveDate = rootView.findViewById(id);
      if (tvEffectiveDate == null) {
        break missingId;
      }

      id = R.id.tv_from;
      AppCompatTextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_scoring_num;
      WdNumBersBoldTextView tvScoringNum = rootView.findViewById(id);
      if (tvScoringNum == null) {
        break missingId;
      }

      id = R.id.tv_sorting_date;
      WdNumBersTextView tvSortingDate = rootView.findViewById(id);
      if (tvSortingDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DriverLicenseItemBinding((ConstraintLayout) rootView, llEffectiveDate, llSortingDate,
          tvTop, tvEffectiveDate, tvFrom, tvScoringNum, tvSortingDate);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
