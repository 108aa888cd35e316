/*
 * Wraps the lib_sc_style_b01 layout, whose root is a ConstraintLayout holding a ViewPagerIndicator
 * and a LoopBanner. inflate builds the tree without letting the inflater attach it, optionally
 * adds it to the parent, and passes it to bind. bind fetches both children by id and fails with a
 * NullPointerException naming the missing one.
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

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

public final class BannerIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final LoopBanner banner;

  private BannerIndicatorBinding(@NonNull ConstraintLayout root,
      @NonNull ViewPagerIndicator indicator, @NonNull LoopBanner banner) {
    this.root = root;
    this.indicator = indicator;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its own XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_sc_style_b01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_indicator;
      // findChildViewById searches the descendants of rootView, not rootView itself. The indicator
      // is checked first, so if both views are missing the error names banner_indicator.
      ViewPagerIndicator indicator = (ViewPagerIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.loop_banner;
      LoopBanner banner = (LoopBanner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new BannerIndicatorBinding((ConstraintLayout) rootView, indicator, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
