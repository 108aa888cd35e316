/*
 * Binds the search_item_about_search layout: bind looks up its icon, title row, title text and
 * RecyclerView under a ConstraintLayout root and constructs the binding only once all four are
 * found. inflate and inflateWithParent inflate the layout and hand the view to bind, so every
 * route ends in the same checks.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import valnetor.android.search.R;

public final class SearchItemAboutSearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llAboutSearchTitle;

  @NonNull
  public final RecyclerView rcvAboutSearch;

  @NonNull
  public final AppCompatTextView tvAboutSearchTitle;

  private SearchItemAboutSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llAboutSearchTitle,
      @NonNull RecyclerView rcvAboutSearch, @NonNull AppCompatTextView tvAboutSearchTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llAboutSearchTitle = llAboutSearchTitle;
    this.rcvAboutSearch = rcvAboutSearch;
    this.tvAboutSearchTitle = tvAboutSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemAboutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes unapplied and attaches nothing.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static SearchItemAboutSearchBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added afterwards, which
    // throws NullPointerException if parent is null.
    View view = inflater.inflate(R.layout.search_item_about_search, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SearchItemAboutSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findViewById also checks the root itself, and its inferred type makes a wrong view class
      // fail with ClassCastException at the assignment.
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_about_search_title;
      LinearLayout llAboutSearchTitle = rootView.findViewById(id);
      if (llAboutSearchTitle == null) {
        break missingId;
      }

      id = R.id.rcv_about_search;
      RecyclerView rcvAboutSearch = rootView.findViewById(id);
      if (rcvAboutSearch == null) {
        break missingId;
      }

      // Checked last: when both rcv_about_search and tv_about_search_title are missing, the
      // message names only rcv_about_search.
      id = R.id.tv_about_search_title;
      AppCompatTextView tvAboutSearchTitle = rootView.findViewById(id);
      if (tvAboutSearchTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new SearchItemAboutSearchBinding((ConstraintLayout) rootView, ivIcon,
          llAboutSearchTitle, rcvAboutSearch, tvAboutSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
