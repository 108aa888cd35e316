/*
 * Binds a settings row layout to typed fields. inflate loads the layout without attaching it, adds
 * it to the parent only when asked, then hands the root to bind. bind looks up six required
 * children by id in a fixed order and wraps them together with the root. A missing child stops the
 * lookup and becomes an exception naming that id, so a layout edit that drops or renames one of
 * these views fails at bind time rather than later.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.account.ui.R;

public final class AccountSafeSettingItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivItemSwitch;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView textViewRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final View viewDown;

  /**
   * Private so instances come only from bind, after every child has been found.
   */
  private AccountSafeSettingItemBinding(@NonNull RelativeLayout rootView, @NonNull View bg,
      @NonNull ImageView ivItemSwitch, @NonNull ImageView ivRight, @NonNull TextView textViewRight,
      @NonNull TextView tvLeft, @NonNull View viewDown) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivItemSwitch = ivItemSwitch;
    this.ivRight = ivRight;
    this.textViewRight = textViewRight;
    this.tvLeft = tvLeft;
    this.viewDown = viewDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSafeSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSafeSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, while the
    // returned root stays the inflated view itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.account_safe_setting_item, parent, false);
    // With attachToParent true and a null parent, this addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSafeSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves the first missing id in id. For
    // example, if iv_right is absent, bg and iv_item_switch are found and the message names
    // iv_right.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_item_switch;
      ImageView ivItemSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemSwitch == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.textView_right;
      TextView textViewRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.view_down;
      View viewDown = ViewBindings.findChildViewById(rootView, id);
      if (viewDown == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AccountSafeSettingItemBinding((RelativeLayout) rootView, bg, ivItemSwitch,
          ivRight, textViewRight, tvLeft, viewDown);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
