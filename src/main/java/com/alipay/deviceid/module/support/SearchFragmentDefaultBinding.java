/*
 * Typed holder for the search screen's default layout. Its ConstraintLayout root holds three
 * ConstraintLayouts, two image views, two LinearLayouts, a NestedScrollView, a RelativeLayout, two
 * RecyclerViews and four text views. inflate creates the tree and passes it to bind, which
 * resolves all fifteen children with findViewById in field order; a missing one aborts
 * construction with an exception naming its ID. All fields are final and assigned only in the
 * private constructor, so a holder either references every view or is never returned.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import valnetor.android.search.R;

public final class SearchFragmentDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final AppCompatImageView ivDeleteHistory;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final NestedScrollView nsvDefault;

  /**
   * Despite the rcy prefix it shares with the RecyclerViews below, this view is a RelativeLayout,
   * so RecyclerView methods are not available on it.
   */
  @NonNull
  public final RelativeLayout rcyHistory;

  @NonNull
  public final RecyclerView rcyHot;

  @NonNull
  public final RecyclerView rcyRecommend;

  @NonNull
  public final AppCompatTextView tvDelAll;

  @NonNull
  public final AppCompatTextView tvDelComplete;

  @NonNull
  public final AppCompatTextView tvHistory;

  @NonNull
  public final AppCompatTextView tvRecommend;

  private SearchFragmentDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHistory, @NonNull ConstraintLayout clHot,
      @NonNull ConstraintLayout clRecommend, @NonNull AppCompatImageView ivDeleteHistory,
      @NonNull AppCompatImageView ivLoading, @NonNull LinearLayout llHot,
      @NonNull LinearLayout llLoading, @NonNull NestedScrollView nsvDefault,
      @NonNull RelativeLayout rcyHistory, @NonNull RecyclerView rcyHot,
      @NonNull RecyclerView rcyRecommend, @NonNull AppCompatTextView tvDelAll,
      @NonNull AppCompatTextView tvDelComplete, @NonNull AppCompatTextView tvHistory,
      @NonNull AppCompatTextView tvRecommend) {
    this.rootView = rootView;
    this.clHistory = clHistory;
    this.clHot = clHot;
    this.clRecommend = clRecommend;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivLoading = ivLoading;
    this.llHot = llHot;
    this.llLoading = llLoading;
    this.nsvDefault = nsvDefault;
    this.rcyHistory = rcyHistory;
    this.rcyHot = rcyHot;
    this.rcyRecommend = rcyRecommend;
    this.tvDelAll = tvDelAll;
    this.tvDelComplete = tvDelComplete;
    this.tvHistory = tvHistory;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument; the flag only controls the addView call
    // below.
    View root = inflater.inflate(R.layout.search_fragment_default, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its ID in id and then breaks on null; the code after the block
    // reads id, so the store must come before the check.
    missingId: {
      id = R.id.cl_history;
      ConstraintLayout clHistory = rootView.findViewById(id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.cl_hot;
      ConstraintLayout clHot = rootView.findViewById(id);
      if (clHot == null) {
        break missingId;
      }

      id = R.id.cl_recommend;
      ConstraintLayout clRecommend = rootView.findViewById(id);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.iv_delete_history;
      AppCompatImageView ivDeleteHistory = rootView.findViewById(id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      LinearLayout llHot = rootView.findViewById(id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.nsv_default;
      // The scroll container is found by ID like any other child, not assumed to be the root.
      NestedScrollView nsvDefault = rootView.findViewById(id);
      if (nsvDefault == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout: if the view under this ID is another type, the assignment
      // throws ClassCastException instead of reaching the missing-view path.
      id = R.id.rcy_history;
      RelativeLayout rcyHistory = rootView.findViewById(id);
      if (rcyHistory == null) {
        break missingId;
      }

      id = R.id.rcy_hot;
      RecyclerView rcyHot = rootView.findViewById(id);
      if (rcyHot == null) {
        break missingId;
      }

      id = R.id.rcy_recommend;
      RecyclerView rcyRecommend = rootView.findViewById(id);
      if (rcyRecommend == null) {
        break missingId;
      }

      id = R.id.tv_del_all;
      AppCompatTextView tvDelAll = rootView.findViewById(id);
      if (tvDelAll == null) {
        break missingId;
      }

      id = R.id.tv_del_complete;
      AppCompatTextView tvDelComplete = rootView.findViewById(id);
      if (tvDelComplete == null) {
        break missingId;
      }

      id = R.id.tv_history;
      AppCompatTextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The fifteen views plus the cast root go to the constructor in field order. Several
      // neighbours share a type, such as the three ConstraintLayouts, so a reordering would still
      // compile.
      return new SearchFragmentDefaultBinding((ConstraintLayout) rootView, clHistory, clHot,
          clRecommend, ivDeleteHistory, ivLoading, llHot, llLoading, nsvDefault, rcyHistory, rcyHot,
          rcyRecommend, tvDelAll, tvDelComplete, tvHistory, tvRecommend);
    }
    // Example: a layout lacking tv_recommend passes fourteen checks and leaves id set to that ID,
    // and the message appends its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
