/*
 * Binds the lib_sc_style_bb4 layout, a ConstraintLayout whose children are a title background
 * image, a LoopBanner, a services RecyclerView, two Space spacers and a StyleTitleView. Both
 * inflate overloads end in bind, which looks the six views up in a fixed order. It stops at the
 * first null and throws with that id's resource name. Otherwise it builds the binding, so every
 * field of a returned instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class StyleBb4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public final LoopBanner loopBanner;

  @NonNull
  public final RecyclerView services;

  @NonNull
  public final Space listTopSpace;

  @NonNull
  public final Space titleTopSpace;

  @NonNull
  public final StyleTitleView titleView;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private StyleBb4Binding(@NonNull ConstraintLayout root, @NonNull ImageView titleBackground,
      @NonNull LoopBanner loopBanner, @NonNull RecyclerView services,
      @NonNull Space listTopSpace, @NonNull Space titleTopSpace,
      @NonNull StyleTitleView titleView) {
    this.root = root;
    this.titleBackground = titleBackground;
    this.loopBanner = loopBanner;
    this.services = services;
    this.listTopSpace = listTopSpace;
    this.titleTopSpace = titleTopSpace;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StyleBb4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleBb4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, parent must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.lib_sc_style_bb4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleBb4Binding bind(@NonNull View rootView) {
    // id is declared outside the block, so its last assigned value survives the break and names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_title_background;
      ImageView titleBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // loop_banner is looked up after iv_title_background; if both are missing, only
      // iv_title_background is reported.
      id = R.id.loop_banner;
      LoopBanner loopBanner = (LoopBanner) ViewBindings.findChildViewById(rootView, id);
      if (loopBanner == null) {
        break missingId;
      }

      id = R.id.rv_services;
      RecyclerView services = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.space_list_top;
      Space listTopSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (listTopSpace == null) {
        break missingId;
      }

      id = R.id.space_title_top;
      Space titleTopSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (titleTopSpace == null) {
        break missingId;
      }

      id = R.id.stv;
      StyleTitleView titleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, rather than the missing-view error, if the layout
      // root is not a ConstraintLayout.
      return new StyleBb4Binding((ConstraintLayout) rootView, titleBackground, loopBanner,
          services, listTopSpace, titleTopSpace, titleView);
    }
    // getResourceName gives the full package:type/entry form, so a missing top list spacer reports
    // a name ending in :id/space_list_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
