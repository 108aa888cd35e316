/*
 * Holds typed references to the views of layout lib_sc_style_bb2: a pager indicator, a LoopBanner,
 * a Space, a PercentPaddingView and five ServiceItemView entries under a ConstraintLayout root.
 * Both inflate overloads end in bind, and bind can also be given a root inflated elsewhere. bind
 * looks up the nine children in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first id it could not find.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView;
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;
import valnetor.android.support.widget.percentpaddingview.PercentPaddingView;

public final class BannerServiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given root to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPagerIndicator bannerIndicator;

  @NonNull
  public final LoopBanner loopBanner;

  @NonNull
  public final Space loopBannerBottom;

  @NonNull
  public final PercentPaddingView pdvCard;

  @NonNull
  public final ServiceItemView serviceItem1;

  @NonNull
  public final ServiceItemView serviceItem2;

  @NonNull
  public final ServiceItemView serviceItem3;

  @NonNull
  public final ServiceItemView serviceItem4;

  @NonNull
  public final ServiceItemView serviceItem5;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private BannerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPagerIndicator bannerIndicator, @NonNull LoopBanner loopBanner,
      @NonNull Space loopBannerBottom, @NonNull PercentPaddingView pdvCard,
      @NonNull ServiceItemView serviceItem1, @NonNull ServiceItemView serviceItem2,
      @NonNull ServiceItemView serviceItem3, @NonNull ServiceItemView serviceItem4,
      @NonNull ServiceItemView serviceItem5) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.loopBanner = loopBanner;
    this.loopBannerBottom = loopBannerBottom;
    this.pdvCard = pdvCard;
    this.serviceItem1 = serviceItem1;
    this.serviceItem2 = serviceItem2;
    this.serviceItem3 = serviceItem3;
    this.serviceItem4 = serviceItem4;
    this.serviceItem5 = serviceItem5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root itself
    // rather than parent, which bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.lib_sc_style_bb2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerServiceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // A break from this labelled block skips the constructor and lands on the error path, and
    // lookups after the first missing view are not run.
    missingId: {
      id = R.id.banner_indicator;
      // findChildViewById searches rootView's descendants; a view found with this id but of
      // another class fails the cast with ClassCastException instead of reaching the null check.
      ViewPagerIndicator bannerIndicator = (ViewPagerIndicator) ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.loop_banner;
      LoopBanner loopBanner = (LoopBanner) ViewBindings.findChildViewById(rootView, id);
      if (loopBanner == null) {
        break missingId;
      }

      id = R.id.loop_banner_bottom;
      Space loopBannerBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (loopBannerBottom == null) {
        break missingId;
      }

      id = R.id.pdv_card;
      PercentPaddingView pdvCard = (PercentPaddingView) ViewBindings.findChildViewById(rootView, id);
      if (pdvCard == null) {
        break missingId;
      }

      id = R.id.service_item1;
      ServiceItemView serviceItem1 = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
      if (serviceItem1 == null) {
        break missingId;
      }

      id = R.id.service_item2;
      ServiceItemView serviceItem2 = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
      if (serviceItem2 == null) {
        break missingId;
      }

      id = R.id.service_item3;
      ServiceItemView serviceItem3 = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
      if (serviceItem3 == null) {
        break missingId;
      }

      id = R.id.service_item4;
      ServiceItemView serviceItem4 = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
      if (serviceItem4 == null) {
        break missingId;
      }

      id = R.id.service_item5;
      ServiceItemView serviceItem5 = (ServiceItemView) ViewBindings.findChildViewById(rootView, id);
      if (serviceItem5 == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views.
      return new BannerServiceBinding((ConstraintLayout) rootView, bannerIndicator, loopBanner,
          loopBannerBottom, pdvCard, serviceItem1, serviceItem2, serviceItem3, serviceItem4,
          serviceItem5);
    }
    // getResourceName gives the full package:type/entry name; with pdv_card absent, for example,
    // the message ends in id/pdv_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
