/*
 * Binds the views of layout lib_sc_style_e01, a ConstraintLayout holding a Group, a LinearLayout,
 * a LoopBanner, a plain View and a StyleTitleView. inflate always finishes by calling bind on the
 * inflated root, and bind accepts any root already inflated from that layout. bind checks the five
 * ids in turn and either returns a filled binding or throws a NullPointerException naming the
 * first id that is absent.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class GroupBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupAllViews;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LoopBanner loopBanner;

  @NonNull
  public final View seat;

  @NonNull
  public final StyleTitleView stv;

  /**
   * Only bind calls this, and only once every argument is known to be non-null.
   */
  private GroupBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupAllViews,
      @NonNull LinearLayout llBanner, @NonNull LoopBanner loopBanner, @NonNull View seat,
      @NonNull StyleTitleView stv) {
    this.rootView = rootView;
    this.groupAllViews = groupAllViews;
    this.llBanner = llBanner;
    this.loopBanner = loopBanner;
    this.seat = seat;
    this.stv = stv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in all cases, so the result is the layout root. When attaching,
    // addView does it below, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.lib_sc_style_e01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBannerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Every break skips the remaining lookups and the return, leading to the exception below.
    missingId: {
      id = R.id.group_all_views;
      Group groupAllViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupAllViews == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.loop_banner;
      LoopBanner loopBanner = (LoopBanner) ViewBindings.findChildViewById(rootView, id);
      if (loopBanner == null) {
        break missingId;
      }

      id = R.id.seat;
      // Taken as a plain View, so no cast can fail for this id; only its absence is checked.
      View seat = ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }

      id = R.id.stv;
      StyleTitleView stv = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
      if (stv == null) {
        break missingId;
      }

      return new GroupBannerBinding((ConstraintLayout) rootView, groupAllViews, llBanner, loopBanner,
          seat, stv);
    }
    // Turns the numeric id into its resource name, so the message reads, for example, a name
    // ending in id/seat rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
