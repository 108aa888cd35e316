/*
 * Gives typed access to the views of the auth apply-info result layout: a back-home button, a
 * title bar, two icons and two text views. Callers either inflate the layout, which delegates to
 * bind, or call bind on a view they already have. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent, throwing with that view's resource name. getRoot
 * returns the root ConstraintLayout that bind was given.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.certification.R;

public final class AuthApplyInfoResultBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBackHome;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvStatus;

  private AuthApplyInfoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBackHome, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.clTitle = clTitle;
    this.ivCancel = ivCancel;
    this.ivLeft = ivLeft;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root to a hierarchy
   * later.
   */
  @NonNull
  public static AuthApplyInfoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthApplyInfoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment is done by hand below, so when attachToParent
    // is true the parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cf_activity_auth_apply_info_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthApplyInfoResultBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it names the view that was not found.
    int id;
    // Each break jumps past the return to the error path after the block; falling through the
    // block is only possible via the return.
    missingId: {
      id = R.id.btn_back_home;
      AppCompatTextView btnBackHome = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_cancle;
      AppCompatImageView ivCancel = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws a
      // ClassCastException even when every child is found.
      return new AuthApplyInfoResultBinding((ConstraintLayout) rootView, btnBackHome, clTitle,
          ivCancel, ivLeft, tvDesc, tvStatus);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
