/*
 * Binds lib_sc_style_e02, a ConstraintLayout root with a RecyclerView, a StyleTitleView under id
 * stv and a count TextView. bind checks recycler, stv and tv_count in that order and throws a
 * NullPointerException naming the first missing one. inflate reaches bind after optional
 * attachment.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class StyleE02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final StyleTitleView titleView;

  @NonNull
  public final TextView countText;

  /**
   * Only bind calls this, with values already checked to be non-null.
   */
  private StyleE02Binding(@NonNull ConstraintLayout root, @NonNull RecyclerView recycler,
      @NonNull StyleTitleView titleView, @NonNull TextView countText) {
    this.root = root;
    this.recycler = recycler;
    this.titleView = titleView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StyleE02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleE02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent fails at addView, since only the inflater call tolerates a
    // null parent.
    View root = inflater.inflate(R.layout.lib_sc_style_e02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleE02Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      // Lookups cover only rootView's descendants, so an id placed on the root itself would count
      // as missing.
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.stv;
      StyleTitleView titleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after all three
      // lookups have passed.
      return new StyleE02Binding((ConstraintLayout) rootView, recycler, titleView, countText);
    }
    // Example: a missing count view gives a message ending in :id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
