/*
 * View binding for an authorization screen laid out in a ConstraintLayout: two buttons, a header
 * and a shadow view, a Group, four image views, a LinearLayout and two text views. The inflate
 * overloads build the layout and pass the root to bind, which looks up each view among the root's
 * children in a fixed order. It returns a binding only when all twelve are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanrelio.libs.android.account.ui.R;

public final class OauthActivityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final View frameHeader;

  /**
   * A ConstraintLayout Group draws nothing itself; it sets the visibility of the views it
   * references.
   */
  @NonNull
  public final Group groupAllContent;

  @NonNull
  public final ImageView ivIconAnother;

  @NonNull
  public final ImageView ivIconSelf;

  @NonNull
  public final ImageView ivNavUp;

  @NonNull
  public final LinearLayout llAuthInfo;

  @NonNull
  public final ImageView openAuthSwitch;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final TextView tvOpenAuthTips;

  @NonNull
  public final TextView tvTitle;

  private OauthActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAuth,
      @NonNull Button btnCancel, @NonNull View frameHeader, @NonNull Group groupAllContent,
      @NonNull ImageView ivIconAnother, @NonNull ImageView ivIconSelf, @NonNull ImageView ivNavUp,
      @NonNull LinearLayout llAuthInfo, @NonNull ImageView openAuthSwitch,
      @NonNull View toolbarShadow, @NonNull TextView tvOpenAuthTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnCancel = btnCancel;
    this.frameHeader = frameHeader;
    this.groupAllContent = groupAllContent;
    this.ivIconAnother = ivIconAnother;
    this.ivIconSelf = ivIconSelf;
    this.ivNavUp = ivNavUp;
    this.llAuthInfo = llAuthInfo;
    this.openAuthSwitch = openAuthSwitch;
    this.toolbarShadow = toolbarShadow;
    this.tvOpenAuthTips = tvOpenAuthTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OauthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OauthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent supplies only layout params; attaching happens below through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.account_activity_oauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OauthActivityBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom and id is updated before each, so with several views missing the
    // message names the earliest in this order.
    missingId: {
      id = R.id.btn_auth;
      // Each lookup searches only the root's children; a view found under the ID but of another
      // type fails the cast with ClassCastException rather than the missing-view error.
      Button btnAuth = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.frame_header;
      // frameHeader and toolbarShadow are taken as plain View with no cast, so any view type under
      // these IDs is accepted.
      View frameHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameHeader == null) {
        break missingId;
      }

      id = R.id.group_all_content;
      Group groupAllContent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupAllContent == null) {
        break missingId;
      }

      id = R.id.iv_icon_another;
      ImageView ivIconAnother = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconAnother == null) {
        break missingId;
      }

      id = R.id.iv_icon_self;
      ImageView ivIconSelf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconSelf == null) {
        break missingId;
      }

      id = R.id.iv_nav_up;
      ImageView ivNavUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNavUp == null) {
        break missingId;
      }

      id = R.id.ll_auth_info;
      LinearLayout llAuthInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAuthInfo == null) {
        break missingId;
      }

      id = R.id.open_auth_switch;
      ImageView openAuthSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (openAuthSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      id = R.id.tv_open_auth_tips;
      TextView tvOpenAuthTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAuthTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root cast still requires a ConstraintLayout root.
      return new OauthActivityBinding((ConstraintLayout) rootView, btnAuth, btnCancel, frameHeader,
          groupAllContent, ivIconAnother, ivIconSelf, ivNavUp, llAuthInfo, openAuthSwitch,
          toolbarShadow, tvOpenAuthTips, tvTitle);
    }
    // Resource name of the first failing ID, so the exception names the view instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
