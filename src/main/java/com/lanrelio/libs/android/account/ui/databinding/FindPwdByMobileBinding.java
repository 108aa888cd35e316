/*
 * Gives typed, final access to the views of the account_activity_findpwd_bymobile layout,
 * including an AccountHeaderBinding for its included header, and offers static inflate and bind
 * factories for it. The inflate overloads create a view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing one. Each overload
 * without a component argument passes DataBindingUtil's default component. Views arrive only
 * through the protected constructor, which a concrete subclass calls once it has found them, and
 * they stay fixed for the binding's lifetime.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public abstract class FindPwdByMobileBinding extends ViewDataBinding {

  /**
   * Arguments map one to one, by position, onto the same-named fields. includeResetPwdMobile takes
   * a binding rather than a view, so the subclass must bind the included header before calling
   * here.
   */
  protected FindPwdByMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ConstraintLayout container, View divider1, View divider2, View divider3,
      EditText inputPhone, EditText inputCode, EditText inputNewPassword, EditText inputNewPasswordAgain,
      Group group, AccountHeaderBinding includeResetPwdMobile, ImageView ivPhoneDelete,
      ImageView ivCodeDelete, ImageView ivSeePwd, ImageView ivNewPwdDelete,
      ImageView ivNewPwdAgain, ImageView ivSeePwdAgain, TextView tvTitle, TextView tvSubtitle,
      TextView tvPhoneLabel, TextView tvCodeLabel, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.inputPhone = inputPhone;
    this.inputCode = inputCode;
    this.inputNewPassword = inputNewPassword;
    this.inputNewPasswordAgain = inputNewPasswordAgain;
    this.group = group;
    // Because the header is held as its own binding, its child views are reached through
    // includeResetPwdMobile, not directly on this class.
    this.includeResetPwdMobile = includeResetPwdMobile;
    this.ivPhoneDelete = ivPhoneDelete;
    this.ivCodeDelete = ivCodeDelete;
    this.ivSeePwd = ivSeePwd;
    this.ivNewPwdDelete = ivNewPwdDelete;
    this.ivNewPwdAgain = ivNewPwdAgain;
    this.ivSeePwdAgain = ivSeePwdAgain;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvCodeLabel = tvCodeLabel;
    this.viewLine = viewLine;
  }

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputNewPassword;

  @NonNull
  public final EditText inputNewPasswordAgain;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references, so changing
   * group's visibility shows or hides them together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AccountHeaderBinding includeResetPwdMobile;

  @NonNull
  public final ImageView ivPhoneDelete;

  @NonNull
  public final ImageView ivCodeDelete;

  @NonNull
  public final ImageView ivSeePwd;

  @NonNull
  public final ImageView ivNewPwdDelete;

  @NonNull
  public final ImageView ivNewPwdAgain;

  @NonNull
  public final ImageView ivSeePwdAgain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvCodeLabel;

  @NonNull
  public final View viewLine;

  @NonNull
  public static FindPwdByMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindPwdByMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree is returned detached and without parent
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_findpwd_bymobile, null, false, component);
  }

  @NonNull
  public static FindPwdByMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component; root may be null, and
    // attachToRoot true adds the tree to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindPwdByMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_findpwd_bymobile, root, attachToRoot, component);
  }

  public static FindPwdByMobileBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindPwdByMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from this layout; the general binding from ViewDataBinding's
    // static bind is cast to this type.
    return (FindPwdByMobileBinding)bind(component, view, R.layout.account_activity_findpwd_bymobile);
  }
}
