/*
 * Binds the lib_sc_style_b14_item layout, whose root is a FixedRatioView, to its single ImageView
 * child. inflate creates the tree and hands the root to bind. bind throws a NullPointerException
 * naming iv_image when that child is absent; otherwise it casts the root and builds the binding.
 */
package com.alipay.deviceid.module.x;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.support.widget.fixedratioview.FixedRatioView;

public final class StyleB14ItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view to FixedRatioView, so a layout with any other
   * root type raises ClassCastException.
   */
  @NonNull
  private final FixedRatioView rootView;

  @NonNull
  public final ImageView ivImage;

  private StyleB14ItemBinding(@NonNull FixedRatioView rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FixedRatioView getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleB14ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleB14ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the item root. When attachToParent is
    // true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_sc_style_b14_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleB14ItemBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if it is missing it is reported by name.
    int id;
    missingId: {
      id = R.id.iv_image;
      // findChildViewById looks only below the root, so an iv_image ID placed on the root itself
      // would not count and would produce the missing-ID error.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new StyleB14ItemBinding((FixedRatioView) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
