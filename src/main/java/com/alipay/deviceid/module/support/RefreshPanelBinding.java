/*
 * View binding for a ConstraintLayout panel with twelve required children, among them guidelines,
 * spaces, image views and a title view. inflate builds the layout and passes its root to bind,
 * which finds the children by ID in a fixed order and throws a NullPointerException naming the
 * first missing one. The private constructor only stores what bind has already checked, so every
 * field of a returned instance is non-null.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class RefreshPanelBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Exposed through getRoot with the ConstraintLayout type that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Guidelines and spaces are layout helpers, but they are still required: bind fails if any of
   * them is absent from the layout.
   */
  @NonNull
  public final Guideline guidelineContentEnd;

  @NonNull
  public final Guideline guidelineContentStart;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivViewFour;

  @NonNull
  public final ImageView ivViewOne;

  @NonNull
  public final ImageView ivViewThree;

  @NonNull
  public final ImageView ivViewTwo;

  @NonNull
  public final View seat;

  @NonNull
  public final Space spaceHorizontalCenter;

  @NonNull
  public final Space spaceHorizontalCenter2;

  @NonNull
  public final StyleTitleView styleTitleView;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Only bind constructs instances, after every lookup has succeeded.
   */
  private RefreshPanelBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guidelineContentEnd, @NonNull Guideline guidelineContentStart,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivViewFour, @NonNull ImageView ivViewOne,
      @NonNull ImageView ivViewThree, @NonNull ImageView ivViewTwo, @NonNull View seat,
      @NonNull Space spaceHorizontalCenter, @NonNull Space spaceHorizontalCenter2,
      @NonNull StyleTitleView styleTitleView, @NonNull TextView tvRefresh) {
    this.root = root;
    this.guidelineContentEnd = guidelineContentEnd;
    this.guidelineContentStart = guidelineContentStart;
    this.ivRefresh = ivRefresh;
    this.ivViewFour = ivViewFour;
    this.ivViewOne = ivViewOne;
    this.ivViewThree = ivViewThree;
    this.ivViewTwo = ivViewTwo;
    this.seat = seat;
    this.spaceHorizontalCenter = spaceHorizontalCenter;
    this.spaceHorizontalCenter2 = spaceHorizontalCenter2;
    this.styleTitleView = styleTitleView;
    this.tvRefresh = tvRefresh;
  }

  /**
   * Covariant override of ViewBinding.getRoot, which spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as inflating with a null parent and no attachment, so the layout-parameter attributes on
   * the XML root are not applied.
   */
  @NonNull
  public static RefreshPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the panel root rather than parent, and bind must receive
    // that root.
    View root = inflater.inflate(R.layout.lib_sc_style_d08, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root may already be attached when bind throws for a missing view.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout; otherwise the per-view casts or
   * the cast at the end throw ClassCastException.
   */
  @NonNull
  public static RefreshPanelBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.guideline_content_end;
      Guideline guidelineContentEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentEnd == null) {
        break missingId;
      }

      id = R.id.guideline_content_start;
      Guideline guidelineContentStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentStart == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_view_four;
      ImageView ivViewFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivViewFour == null) {
        break missingId;
      }

      id = R.id.iv_view_one;
      ImageView ivViewOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivViewOne == null) {
        break missingId;
      }

      id = R.id.iv_view_three;
      ImageView ivViewThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivViewThree == null) {
        break missingId;
      }

      id = R.id.iv_view_two;
      ImageView ivViewTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivViewTwo == null) {
        break missingId;
      }

      id = R.id.seat;
      // seat is kept as a plain View, without a cast.
      View seat = ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }

      id = R.id.space_horizontal_center;
      Space spaceHorizontalCenter = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.space_horizontal_center2;
      Space spaceHorizontalCenter2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceHorizontalCenter2 == null) {
        break missingId;
      }

      // The title view is looked up by the ID stv, not by a name matching its field.
      id = R.id.stv;
      StyleTitleView styleTitleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
      if (styleTitleView == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Runs only when none of the twelve lookups broke out of the block.
      return new RefreshPanelBinding((ConstraintLayout) rootView, guidelineContentEnd,
          guidelineContentStart, ivRefresh, ivViewFour, ivViewOne, ivViewThree, ivViewTwo, seat,
          spaceHorizontalCenter, spaceHorizontalCenter2, styleTitleView, tvRefresh);
    }
    // Converts the ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
