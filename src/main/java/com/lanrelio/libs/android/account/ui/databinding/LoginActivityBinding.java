/*
 * Holds typed references to every id-bearing view in the account_activity_login layout. These
 * include a username field with avatar and clear icon, a password panel and a verification-code
 * panel with their own controls, and login, register and forget-password buttons. There are also
 * an agreements row, several one-tap login icons and a help link. The static inflate and bind
 * factories resolve the layout through ViewDataBinding, and the protected constructor just stores
 * views a subclass passes in parameter order. No variables or expressions are declared here, so
 * callers read and wire these fields directly.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;
import valnetor.android.advert.view.CircleImageView;
import com.lanrelio.libs.android.base.widget.UIEditText;

public abstract class LoginActivityBinding extends ViewDataBinding {
  /**
   * A Barrier positions views against the furthest edge of a set of referenced views and draws
   * nothing itself.
   */
  @NonNull
  public final Barrier barrierLabel;

  @NonNull
  public final Button btnCodeLogin;

  @NonNull
  public final Button btnForgetPassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  /**
   * Typed TextView, not Button, despite the btn prefix; it is a second register control, separate
   * from btnRegister.
   */
  @NonNull
  public final TextView btnRegister1;

  /**
   * The layout's root view. LoginActivityBindingImpl takes it from binding slot 0, so it is the
   * same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clLoginCode;

  @NonNull
  public final ConstraintLayout clLoginPwd;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etPassword;

  /**
   * Typed UIEditText, unlike the two plain EditText fields, so callers get that class's own API
   * for the username field.
   */
  @NonNull
  public final UIEditText etUsername;

  @NonNull
  public final Space frameHeader;

  @NonNull
  public final ImageView ivAlipayLogin;

  /**
   * Declared as a Button even though its name starts with iv like the image fields.
   */
  @NonNull
  public final Button ivClearVcode;

  @NonNull
  public final ImageView ivMobileOnekeyLogin;

  @NonNull
  public final ImageView ivNavUp;

  @NonNull
  public final ImageView ivPasswordClean;

  @NonNull
  public final ImageView ivPasswordVisible;

  @NonNull
  public final ImageView ivSelectAgree;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ImageView ivUsernameClean;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout llAgreements;

  @NonNull
  public final RelativeLayout rlLoginPwd;

  @NonNull
  public final View separatorPassword;

  @NonNull
  public final View separatorUsername;

  /**
   * spaceGesturesBar is a FrameLayout while frameHeader is a Space, the reverse of what the names
   * suggest.
   */
  @NonNull
  public final FrameLayout spaceGesturesBar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeContent;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvOtherMoth;

  @NonNull
  public final TextView tvPriacy;

  @NonNull
  public final TextView tvSendCode;

  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierLabel, Button btnCodeLogin, Button btnForgetPassword, Button btnLogin,
      Button btnRegister, TextView btnRegister1, ConstraintLayout rootLayout,
      ConstraintLayout clLoginCode, ConstraintLayout clLoginPwd, EditText etLoginCode,
      EditText etPassword, UIEditText etUsername, Space frameHeader, ImageView ivAlipayLogin,
      Button ivClearVcode, ImageView ivMobileOnekeyLogin, ImageView ivNavUp,
      ImageView ivPasswordClean, ImageView ivPasswordVisible, ImageView ivSelectAgree,
      CircleImageView ivUserAvatar, ImageView ivUsernameClean, ImageView ivWechatLogin,
      LinearLayout llAgreements, RelativeLayout rlLoginPwd, View separatorPassword,
      View separatorUsername, FrameLayout spaceGesturesBar, TextView tvAgree,
      TextView tvAgreeContent, TextView tvHelp, TextView tvOtherMoth, TextView tvPriacy,
      TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierLabel = barrierLabel;
    this.btnCodeLogin = btnCodeLogin;
    this.btnForgetPassword = btnForgetPassword;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnRegister1 = btnRegister1;
    this.rootLayout = rootLayout;
    this.clLoginCode = clLoginCode;
    this.clLoginPwd = clLoginPwd;
    this.etLoginCode = etLoginCode;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.frameHeader = frameHeader;
    this.ivAlipayLogin = ivAlipayLogin;
    this.ivClearVcode = ivClearVcode;
    this.ivMobileOnekeyLogin = ivMobileOnekeyLogin;
    this.ivNavUp = ivNavUp;
    this.ivPasswordClean = ivPasswordClean;
    this.ivPasswordVisible = ivPasswordVisible;
    this.ivSelectAgree = ivSelectAgree;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUsernameClean = ivUsernameClean;
    this.ivWechatLogin = ivWechatLogin;
    this.llAgreements = llAgreements;
    this.rlLoginPwd = rlLoginPwd;
    this.separatorPassword = separatorPassword;
    this.separatorUsername = separatorUsername;
    this.spaceGesturesBar = spaceGesturesBar;
    this.tvAgree = tvAgree;
    this.tvAgreeContent = tvAgreeContent;
    this.tvHelp = tvHelp;
    this.tvOtherMoth = tvOtherMoth;
    this.tvPriacy = tvPriacy;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root supplies layout parameters but the
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes ViewDataBinding produced a LoginActivityBinding subtype for this layout id.
    return (LoginActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoginActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_login, null, false, component);
  }

  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated without data binding; the view must be the root of this
    // layout.
    return (LoginActivityBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_login);
  }
}
