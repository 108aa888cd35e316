/*
 * Declares the views of the account_activity_user_register layout: three text inputs with clear
 * icons, a show-password icon, an agreement row with a select icon and texts, a send-code text, a
 * register button, a circular picture, three plain views and a nested header binding. The views
 * come in through the constructor and stay in final public fields. The static factories inflate or
 * bind the layout via ViewDataBinding and cast to this type. Component-less overloads use
 * DataBindingUtil's default component and delegate to the deprecated ones, so every path uses the
 * same layout id.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;
import valnetor.android.advert.view.CircleImageView;

public abstract class UserRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRegisterCode;

  @NonNull
  public final EditText etRegisterMobile;

  @NonNull
  public final EditText etRegisterPassword;

  /**
   * This field holds a binding for the included header rather than a view; the header's views are
   * reached through it.
   */
  @NonNull
  public final AccountHeaderBinding includeHeader;

  @NonNull
  public final ImageView ivCodeClear;

  @NonNull
  public final ImageView ivMobileClear;

  @NonNull
  public final ImageView ivPasswordClear;

  @NonNull
  public final ImageView ivSelectAgree;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final LinearLayout llAgreements;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeContent;

  @NonNull
  public final TextView tvPriacy;

  /**
   * Typed as a Button, unlike the TextView fields around it, because the layout declares it as
   * one.
   */
  @NonNull
  public final Button tvRegister;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTipsPasswordRule;

  /**
   * A CircleImageView from the advert view package, so it carries that class's methods beyond
   * ImageView.
   */
  @NonNull
  public final CircleImageView userPic;

  /**
   * view1 to view3 are plain Views, so only base View operations apply to them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Subclasses must pass the views in this parameter order, which differs from their order in the
   * layout. Each field is final and assigned only here.
   */
  protected UserRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRegisterCode, EditText etRegisterMobile, EditText etRegisterPassword,
      AccountHeaderBinding includeHeader, ImageView ivCodeClear, ImageView ivMobileClear,
      ImageView ivPasswordClear, ImageView ivSelectAgree, ImageView ivShowPassword,
      LinearLayout llAgreements, TextView tvAgree, TextView tvAgreeContent, TextView tvPriacy,
      Button tvRegister, TextView tvSendCode, TextView tvTipsPasswordRule,
      CircleImageView userPic, View view1, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRegisterCode = etRegisterCode;
    this.etRegisterMobile = etRegisterMobile;
    this.etRegisterPassword = etRegisterPassword;
    this.includeHeader = includeHeader;
    this.ivCodeClear = ivCodeClear;
    this.ivMobileClear = ivMobileClear;
    this.ivPasswordClear = ivPasswordClear;
    this.ivSelectAgree = ivSelectAgree;
    this.ivShowPassword = ivShowPassword;
    this.llAgreements = llAgreements;
    this.tvAgree = tvAgree;
    this.tvAgreeContent = tvAgreeContent;
    this.tvPriacy = tvPriacy;
    this.tvRegister = tvRegister;
    this.tvSendCode = tvSendCode;
    this.tvTipsPasswordRule = tvTipsPasswordRule;
    this.userPic = userPic;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static UserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached tree without container layout params.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserRegisterBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the view is added to root; with false, root
    // only supplies layout params.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserRegisterBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (UserRegisterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_user_register, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserRegisterBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate, but with a caller-chosen component.
    return (UserRegisterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_user_register, null, false, component);
  }

  /**
   * The view must be the root of account_activity_user_register. The component comes from DataBindingUtil.getDefaultComponent().
   */
  public static UserRegisterBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserRegisterBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Throws on the cast if the view already has a binding of another type.
    return (UserRegisterBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_user_register);
  }
}
