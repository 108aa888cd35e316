/*
 * View binding for the city selector layout. The inflate methods build the layout and hand its
 * root to bind, which looks up twelve required child views by ID and stores them with the root in
 * a new instance. bind throws a NullPointerException naming the first ID it cannot find, so an
 * instance exists only when every view is present. The constructor is private and all fields are
 * final, so callers get instances only through inflate or bind.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanrelio.libs.android.cityroaming.R;

public final class CityRoamingSelectorBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root view to that type; getRoot returns it
   * with this narrower type.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnLocate;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View dividerSecondCaptionBottom;

  @NonNull
  public final View dividerSecondCaptionTop;

  @NonNull
  public final ImageView ivCurrentLocation;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvCaptionCurrentLocation;

  @NonNull
  public final MaterialTextView tvCurrentLocation;

  @NonNull
  public final MaterialTextView tvSecondCaption;

  @NonNull
  public final MaterialTextView tvTitle;

  private CityRoamingSelectorBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnLocate,
      @NonNull ConstraintLayout clContent, @NonNull View dividerSecondCaptionBottom,
      @NonNull View dividerSecondCaptionTop, @NonNull ImageView ivCurrentLocation,
      @NonNull RecyclerView rvCityList, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvCaptionCurrentLocation,
      @NonNull MaterialTextView tvCurrentLocation, @NonNull MaterialTextView tvSecondCaption,
      @NonNull MaterialTextView tvTitle) {
    this.root = root;
    this.appBar = appBar;
    this.btnLocate = btnLocate;
    this.clContent = clContent;
    this.dividerSecondCaptionBottom = dividerSecondCaptionBottom;
    this.dividerSecondCaptionTop = dividerSecondCaptionTop;
    this.ivCurrentLocation = ivCurrentLocation;
    this.rvCityList = rvCityList;
    this.toolbar = toolbar;
    this.tvCaptionCurrentLocation = tvCaptionCurrentLocation;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvSecondCaption = tvSecondCaption;
    this.tvTitle = tvTitle;
  }

  /**
   * Overrides the ViewBinding method with a CoordinatorLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the layout-parameter attributes on the XML root are not applied
   * and the view is not attached.
   */
  @NonNull
  public static CityRoamingSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static CityRoamingSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and passing false makes
    // inflate return the layout's own root instead of parent, which is what bind needs.
    View root = inflater.inflate(R.layout.lib_city_roaming_activity_city_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both checks and wraps the views. A missing view therefore surfaces here as an
    // exception, possibly after root was already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout inflated from this layout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static CityRoamingSelectorBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the ID to report.
    int id;
    // Labeled block: any break skips construction and falls through to the error path, so all
    // twelve lookups share one throw.
    missingId: {
      id = R.id.appbar;
      // Each cast assumes the layout declares that ID with a compatible view class. A mismatch
      // throws ClassCastException, not the missing-view error.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_locate;
      MaterialButton btnLocate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.divider_second_caption_bottom;
      // The dividers are kept as plain View, so no cast is applied.
      View dividerSecondCaptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecondCaptionBottom == null) {
        break missingId;
      }

      id = R.id.divider_second_caption_top;
      View dividerSecondCaptionTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecondCaptionTop == null) {
        break missingId;
      }

      id = R.id.iv_ic_current_location;
      ImageView ivCurrentLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLocation == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_caption_current_location;
      MaterialTextView tvCaptionCurrentLocation =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      MaterialTextView tvCurrentLocation =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_second_caption;
      MaterialTextView tvSecondCaption =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCaption == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new CityRoamingSelectorBinding((CoordinatorLayout) rootView, appBar, btnLocate,
          clContent, dividerSecondCaptionBottom, dividerSecondCaptionTop, ivCurrentLocation,
          rvCityList, toolbar, tvCaptionCurrentLocation, tvCurrentLocation, tvSecondCaption,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
