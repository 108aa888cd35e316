/*
 * View binding for the password login fragment layout. inflate builds the layout and passes its
 * root to bind, which resolves nine required child views by ID and stores them with the
 * ConstraintLayout root. A missing view stops bind with a NullPointerException naming that ID, so
 * every public field of a returned instance holds a view. Instances come only from inflate or
 * bind, because the constructor is private.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

public final class PasswordLoginBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView btnAlipayLogin;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEyes;

  @NonNull
  public final AppCompatTextView tvCodeHint;

  @NonNull
  public final AppCompatTextView tvForgetPws;

  @NonNull
  public final View viewPhone;

  /**
   * Called only from bind, with every argument already null-checked.
   */
  private PasswordLoginBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView btnAlipayLogin, @NonNull ConstraintLayout clPassword,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivEyes,
      @NonNull AppCompatTextView tvCodeHint, @NonNull AppCompatTextView tvForgetPws,
      @NonNull View viewPhone) {
    this.root = root;
    this.btnAlipayLogin = btnAlipayLogin;
    this.clPassword = clPassword;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivEyes = ivEyes;
    this.tvCodeHint = tvCodeHint;
    this.tvForgetPws = tvForgetPws;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static PasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the view is then added to it.
   */
  @NonNull
  public static PasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the inflated root itself; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.account_login_ui_fragment_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws, and the root may already sit in parent by then.
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static PasswordLoginBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path below knows which one failed.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the message names the first
      // of them.
      id = R.id.btn_alipay_login;
      AppCompatTextView btnAlipayLogin =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAlipayLogin == null) {
        break missingId;
      }

      id = R.id.cl_password;
      ConstraintLayout clPassword = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_eyes;
      AppCompatImageView ivEyes = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.tv_code_hint;
      AppCompatTextView tvCodeHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_forget_pws;
      AppCompatTextView tvForgetPws =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPws == null) {
        break missingId;
      }

      id = R.id.view_phone;
      // viewPhone is typed as View, so no cast is needed here.
      View viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      // Reached only after all nine views were found.
      return new PasswordLoginBinding((ConstraintLayout) rootView, btnAlipayLogin, clPassword,
          etPassword, etPhone, ivClose, ivEyes, tvCodeHint, tvForgetPws, viewPhone);
    }
    // Resolves the failing ID to its resource name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
