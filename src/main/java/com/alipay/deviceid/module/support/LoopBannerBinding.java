/*
 * View binding for a layout whose root is a FixedRatioView holding one LoopBanner. inflate builds
 * the layout, and bind finds the banner by ID, throwing a NullPointerException with its resource
 * name if it is absent.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.support.widget.fixedratioview.FixedRatioView;

public final class LoopBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FixedRatioView root;

  @NonNull
  public final LoopBanner loopBanner;

  private LoopBannerBinding(@NonNull FixedRatioView root, @NonNull LoopBanner loopBanner) {
    this.root = root;
    this.loopBanner = loopBanner;
  }

  @Override
  @NonNull
  public FixedRatioView getRoot() {
    return root;
  }

  @NonNull
  public static LoopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned; parent, when given, only
    // provides layout params until the addView below.
    View root = inflater.inflate(R.layout.lib_sc_style_b11, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoopBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loop_banner;
      LoopBanner loopBanner = (LoopBanner) ViewBindings.findChildViewById(rootView, id);
      if (loopBanner == null) {
        break missingId;
      }

      // The root cast requires rootView to be a FixedRatioView.
      return new LoopBannerBinding((FixedRatioView) rootView, loopBanner);
    }
    // Reached only through the break, when loop_banner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
