/*
 * Binds the lib_sc_style_c10 layout, a ConstraintLayout root holding a ViewPagerIndicator, a
 * constraint Group, a LoopBanner and a Space, to typed fields. inflate builds the tree, and bind
 * resolves the four children in a fixed order before the private constructor runs. An instance
 * therefore exists only when all four were found. The first missing child ends binding with a
 * NullPointerException that names its ID.
 */
package com.alipay.deviceid.module.x;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

public final class StyleC10Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPagerIndicator bannerIndicator;

  /**
   * Changing this Group's visibility applies it to every view ID the Group references in the
   * layout XML.
   */
  @NonNull
  public final Group groupAllViews;

  @NonNull
  public final LoopBanner loopBanner;

  @NonNull
  public final Space spaceBannerIndicatorTop;

  private StyleC10Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPagerIndicator bannerIndicator, @NonNull Group groupAllViews,
      @NonNull LoopBanner loopBanner, @NonNull Space spaceBannerIndicatorTop) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.groupAllViews = groupAllViews;
    this.loopBanner = loopBanner;
    this.spaceBannerIndicatorTop = spaceBannerIndicatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleC10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleC10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies LayoutParams and bind receives the
    // layout root. A requested attach happens through addView below, which throws if parent is
    // null.
    View root = inflater.inflate(R.layout.lib_sc_style_c10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleC10Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.banner_indicator;
      // findChildViewById searches beneath the root only and returns null if the root is not a
      // ViewGroup. Either way, binding then fails with id set to R.id.banner_indicator.
      ViewPagerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.group_all_views;
      Group groupAllViews = ViewBindings.findChildViewById(rootView, id);
      if (groupAllViews == null) {
        break missingId;
      }

      id = R.id.loop_banner;
      LoopBanner loopBanner = ViewBindings.findChildViewById(rootView, id);
      if (loopBanner == null) {
        break missingId;
      }

      id = R.id.space_banner_indicator_top;
      Space spaceBannerIndicatorTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceBannerIndicatorTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all four
      // lookups have succeeded.
      return new StyleC10Binding((ConstraintLayout) rootView, bannerIndicator, groupAllViews,
          loopBanner, spaceBannerIndicatorTop);
    }
    // Example: with banner_indicator and group_all_views present but loop_banner absent, the third
    // check breaks out and the message names loop_banner by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
