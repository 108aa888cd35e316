/*
 * Binds a list item layout whose root is a FixedRatioView holding one required ImageView. inflate
 * optionally attaches the root to a parent and calls bind. bind finds the image by id and throws
 * with the id's resource name if it is absent.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.support.widget.fixedratioview.FixedRatioView;

public final class FixedRatioImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FixedRatioView rootView;

  @NonNull
  public final ImageView image;

  private FixedRatioImageBinding(@NonNull FixedRatioView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FixedRatioView getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedRatioImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedRatioImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters; it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.lib_sc_style_b05_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedRatioImageBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.iv_image;
    // Only the children of the root are searched for the image.
    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root passed to bind must itself be a FixedRatioView, or this cast throws.
    return new FixedRatioImageBinding((FixedRatioView) rootView, image);
  }
}
