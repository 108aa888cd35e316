/*
 * Binds the advert_dialog_activity layout: inflates it, looks up three required image views under
 * its ConstraintLayout root, and keeps them in final fields. inflate and inflateWithParent both
 * end in bind, and only bind calls the private constructor, so a binding exists only once every
 * view was found.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import valnetor.android.advert.R;

public final class AdvertDialogActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseOne;

  @NonNull
  public final AppCompatImageView ivCloseTwo;

  @NonNull
  public final AppCompatImageView ivImg;

  private AdvertDialogActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCloseOne, @NonNull AppCompatImageView ivCloseTwo,
      @NonNull AppCompatImageView ivImg) {
    this.rootView = rootView;
    this.ivCloseOne = ivCloseOne;
    this.ivCloseTwo = ivCloseTwo;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static AdvertDialogActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with attachToParent true the view is added afterwards, so
    // parent must then be non-null or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.advert_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static AdvertDialogActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close_one;
      // findViewById also matches the root itself and infers the target type, so a view of another
      // class throws ClassCastException at this assignment.
      AppCompatImageView ivCloseOne = rootView.findViewById(id);
      if (ivCloseOne == null) {
        break missingId;
      }

      id = R.id.iv_close_two;
      AppCompatImageView ivCloseTwo = rootView.findViewById(id);
      if (ivCloseTwo == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new AdvertDialogActivityBinding((ConstraintLayout) rootView, ivCloseOne, ivCloseTwo,
          ivImg);
    }
    // Reached only through a break, with id holding the failed lookup; with iv_close_two absent
    // the message names iv_close_two and iv_img is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
