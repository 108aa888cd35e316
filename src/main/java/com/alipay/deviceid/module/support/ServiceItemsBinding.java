/*
 * Binds the twelve required children of the lib_sc_style_bb3 layout to typed fields: two
 * guidelines, a loop banner, four service item views, three spaces, a background arc image and a
 * background rectangle, all under a ConstraintLayout root. inflate creates the tree without
 * attaching it, optionally adds it to a parent, and calls bind. bind resolves the ids in a fixed
 * order, from the end guideline through the background rectangle. It stops at the first absent
 * child and throws an exception whose message names that id.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView;

public final class ServiceItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundArc;

  @NonNull
  public final View backgroundRectangle;

  @NonNull
  public final Guideline guidelineItemEnd;

  @NonNull
  public final Guideline guidelineItemStart;

  @NonNull
  public final LoopBanner loopBanner;

  @NonNull
  public final ServiceItemView serviceItem1;

  @NonNull
  public final ServiceItemView serviceItem2;

  @NonNull
  public final ServiceItemView serviceItem3;

  @NonNull
  public final ServiceItemView serviceItem4;

  @NonNull
  public final Space spaceBannerAnchor;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final Space spaceTitleBar;

  /**
   * Parameters arrive in lookup order, with the background arc and rectangle last, while the
   * fields are assigned in declaration order; callers must follow the parameter order, not the
   * field order.
   */
  private ServiceItemsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineItemEnd,
      @NonNull Guideline guidelineItemStart, @NonNull LoopBanner loopBanner,
      @NonNull ServiceItemView serviceItem1, @NonNull ServiceItemView serviceItem2,
      @NonNull ServiceItemView serviceItem3, @NonNull ServiceItemView serviceItem4,
      @NonNull Space spaceBannerAnchor, @NonNull Space spaceStatusBar,
      @NonNull Space spaceTitleBar, @NonNull ImageView backgroundArc,
      @NonNull View backgroundRectangle) {
    this.rootView = rootView;
    this.backgroundArc = backgroundArc;
    this.backgroundRectangle = backgroundRectangle;
    this.guidelineItemEnd = guidelineItemEnd;
    this.guidelineItemStart = guidelineItemStart;
    this.loopBanner = loopBanner;
    this.serviceItem1 = serviceItem1;
    this.serviceItem2 = serviceItem2;
    this.serviceItem3 = serviceItem3;
    this.serviceItem4 = serviceItem4;
    this.spaceBannerAnchor = spaceBannerAnchor;
    this.spaceStatusBar = spaceStatusBar;
    this.spaceTitleBar = spaceTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is not yet in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent supply
    // layout params; addView below does the attaching and fails on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lib_sc_style_bb3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // This is the first lookup; ids are tried in this order, so when several children are absent
      // the exception names the earliest one, such as the end guideline before the loop banner.
      id = R.id.guideline_service_item_end;
      Guideline guidelineItemEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineItemEnd == null) {
        break missingId;
      }

      id = R.id.guideline_service_item_start;
      Guideline guidelineItemStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineItemStart == null) {
        break missingId;
      }

      id = R.id.loop_banner;
      LoopBanner loopBanner = ViewBindings.findChildViewById(rootView, id);
      if (loopBanner == null) {
        break missingId;
      }

      // The four service item views are checked one by one, so a layout lacking service_item3
      // fails here after items 1 and 2 pass.
      id = R.id.service_item1;
      ServiceItemView serviceItem1 = ViewBindings.findChildViewById(rootView, id);
      if (serviceItem1 == null) {
        break missingId;
      }

      id = R.id.service_item2;
      ServiceItemView serviceItem2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceItem2 == null) {
        break missingId;
      }

      id = R.id.service_item3;
      ServiceItemView serviceItem3 = ViewBindings.findChildViewById(rootView, id);
      if (serviceItem3 == null) {
        break missingId;
      }

      id = R.id.service_item4;
      ServiceItemView serviceItem4 = ViewBindings.findChildViewById(rootView, id);
      if (serviceItem4 == null) {
        break missingId;
      }

      id = R.id.space_banner_anchor;
      Space spaceBannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (spaceBannerAnchor == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.space_title_bar;
      Space spaceTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleBar == null) {
        break missingId;
      }

      // The background arc is found under R.id.tv_background_arc and typed as an ImageView; the
      // generic lookup result is cast at this assignment, so a view of another class there fails
      // with ClassCastException.
      id = R.id.tv_background_arc;
      ImageView backgroundArc = ViewBindings.findChildViewById(rootView, id);
      if (backgroundArc == null) {
        break missingId;
      }

      id = R.id.view_background_rectangle;
      View backgroundRectangle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRectangle == null) {
        break missingId;
      }

      // Reached only when all twelve children are found; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ServiceItemsBinding((ConstraintLayout) rootView, guidelineItemEnd,
          guidelineItemStart, loopBanner, serviceItem1, serviceItem2, serviceItem3, serviceItem4,
          spaceBannerAnchor, spaceStatusBar, spaceTitleBar, backgroundArc, backgroundRectangle);
    }
    // id holds the last attempted lookup, which is the failing one; for example, a missing
    // space_title_bar puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
