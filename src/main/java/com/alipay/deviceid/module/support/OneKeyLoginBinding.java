/*
 * Binds the one-key login layout to typed fields for its content area, login container, close
 * icon, top background, app name text and two plain views. inflate loads the layout without
 * attaching it, adds it to the parent only on request, then calls bind. bind finds the seven
 * children by id in a fixed order and builds the binding, or throws naming the first id not found.
 * The root must be a ConstraintLayout and is kept separately from the children.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

public final class OneKeyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flLogin;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final View simulateWindowOutside;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final View viewPlace;

  private OneKeyLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull FrameLayout flLogin, @NonNull AppCompatImageView icClose,
      @NonNull View simulateWindowOutside, @NonNull AppCompatImageView topBg,
      @NonNull AppCompatTextView tvAppName, @NonNull View viewPlace) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flLogin = flLogin;
    this.icClose = icClose;
    this.simulateWindowOutside = simulateWindowOutside;
    this.topBg = topBg;
    this.tvAppName = tvAppName;
    this.viewPlace = viewPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied because there is no container
    // to resolve them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects; attaching happens
    // afterwards.
    View root = inflater.inflate(R.layout.account_login_ui_one_key_login_activity, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws, so callers must pass a parent when asking to
      // attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneKeyLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // On each break, id holds the id whose lookup returned null, which the code after the block
    // reports.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_login;
      FrameLayout flLogin = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLogin == null) {
        break missingId;
      }

      id = R.id.ic_close;
      // The cast throws ClassCastException if the view with this id is not an AppCompatImageView.
      AppCompatImageView icClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.simulate_window_outside;
      // No cast is applied, so any view type with this id is accepted.
      View simulateWindowOutside = ViewBindings.findChildViewById(rootView, id);
      if (simulateWindowOutside == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.view_place;
      // Also taken as a plain View, so only its presence is checked.
      View viewPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewPlace == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type surfaces only after all seven children were
      // found.
      return new OneKeyLoginBinding((ConstraintLayout) rootView, clContent, flLogin, icClose,
          simulateWindowOutside, topBg, tvAppName, viewPlace);
    }
    // getResourceName maps the failing id to its entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
