/*
 * Binds the two children of layout lib_sc_style_a04, an A04ScrollableFlipper and a background
 * View, under a ConstraintLayout root. inflate ends in bind. bind finds flipper, then
 * view_background, and either returns the binding or throws a NullPointerException carrying the
 * name of the first id it failed to find.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.serviceconverge.styles.cards.A04ScrollableFlipper;

public final class StyleA04Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final A04ScrollableFlipper flipper;

  @NonNull
  public final View viewBackground;

  /**
   * Private, and created only by bind once both views are found.
   */
  private StyleA04Binding(@NonNull ConstraintLayout rootView,
      @NonNull A04ScrollableFlipper flipper, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleA04Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleA04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind expects;
    // attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_sc_style_a04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleA04Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // If flipper is missing, the break comes before view_background is searched, so the message
    // names flipper.
    missingId: {
      id = R.id.flipper;
      A04ScrollableFlipper flipper = (A04ScrollableFlipper) ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new StyleA04Binding((ConstraintLayout) rootView, flipper, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
