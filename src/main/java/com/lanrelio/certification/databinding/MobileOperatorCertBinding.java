/*
 * Holds typed references to every view of the mobile-operator layout, together with six bindable
 * values: agreement state, verification code, operator name, mobile number, whether sending a code
 * is enabled, and loading. A subclass turns these values into view state. Instances come from the
 * inflate overloads, which build the layout, or from bind, which wraps a view already built from
 * it. The overloads without a component use the default binding component. The view references are
 * final and set only in the constructor, while the values change only through abstract setters
 * that a concrete subclass must implement.
 */
package com.lanrelio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.certification.R;

public abstract class MobileOperatorCertBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout barrier, which positions views relative to the furthest edge of a group of
   * referenced views and draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The four dividers and the two lines below are held as plain View, so only View methods such as
   * setVisibility apply to them without a cast.
   */
  @NonNull
  public final View phoneDivider;

  @NonNull
  public final View codeDivider;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final View operatorDivider;

  /**
   * Like every view field, this is final: the reference is fixed at construction and always points
   * to the view found then.
   */
  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final ImageView clearPhoneButton;

  @NonNull
  public final ImageView clearCodeButton;

  @NonNull
  public final ImageView agreementIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView operatorLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View bottomDivider;

  /**
   * These are protected so that subclass setters can store into them. Each starts at its Java
   * default (false for the booleans, null for the strings) until its setter runs.
   */
  @Bindable
  protected boolean agreementChecked;

  /**
   * getVerifyCode returns null until setVerifyCode is called, which is why it is marked Nullable.
   */
  @Bindable
  protected String verifyCode;

  @Bindable
  protected String operatorName;

  @Bindable
  protected String mobileNumber;

  @Bindable
  protected boolean codeSendEnabled;

  @Bindable
  protected boolean loading;

  /**
   * The subclass supplies the views in this fixed parameter order. Many parameters share a type
   * (several Views, TextViews and ImageViews), so a swapped pair would still compile; the order
   * must follow this declaration.
   */
  protected MobileOperatorCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, View phoneDivider, View codeDivider, View nameDivider,
      View operatorDivider, Button sendCodeButton, EditText phoneEdit, EditText codeEdit,
      View lineOne, View lineTwo, ImageView clearPhoneButton, ImageView clearCodeButton,
      ImageView agreementIcon, TextView titleText, TextView phoneLabel, TextView nameLabel,
      TextView codeLabel, TextView operatorLabel, TextView hintText, TextView tipText,
      TextView errorText, TextView footerText, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.phoneDivider = phoneDivider;
    this.codeDivider = codeDivider;
    this.nameDivider = nameDivider;
    this.operatorDivider = operatorDivider;
    this.sendCodeButton = sendCodeButton;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.clearPhoneButton = clearPhoneButton;
    this.clearCodeButton = clearCodeButton;
    this.agreementIcon = agreementIcon;
    this.titleText = titleText;
    this.phoneLabel = phoneLabel;
    this.nameLabel = nameLabel;
    this.codeLabel = codeLabel;
    this.operatorLabel = operatorLabel;
    this.hintText = hintText;
    this.tipText = tipText;
    this.errorText = errorText;
    this.footerText = footerText;
    this.bottomDivider = bottomDivider;
  }

  /**
   * The getters return the stored field directly and never read the views, so each reflects the
   * last value passed to its matching setter.
   */
  public boolean isAgreementChecked() {
    return this.agreementChecked;
  }

  /**
   * Abstract: the concrete subclass decides how the stored value reaches the views.
   */
  public abstract void setAgreementChecked(boolean agreementChecked);

  @Nullable
  public String getVerifyCode() {
    return this.verifyCode;
  }

  public abstract void setVerifyCode(@Nullable String verifyCode);

  @Nullable
  public String getOperatorName() {
    return this.operatorName;
  }

  public abstract void setOperatorName(@Nullable String operatorName);

  @Nullable
  public String getMobileNumber() {
    return this.mobileNumber;
  }

  public abstract void setMobileNumber(@Nullable String mobileNumber);

  public boolean isCodeSendEnabled() {
    return this.codeSendEnabled;
  }

  public abstract void setCodeSendEnabled(boolean codeSendEnabled);

  public boolean isLoading() {
    return this.loading;
  }

  public abstract void setLoading(boolean loading);

  /**
   * When attachToRoot is true, the inflated view is added to root. Otherwise root, if given, only
   * supplies layout params.
   */
  @NonNull
  public static MobileOperatorCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A deprecated form that takes an explicit binding component; the three-argument overload passes
   * DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static MobileOperatorCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_mobile_operator_cert, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view is returned detached.
   */
  @NonNull
  public static MobileOperatorCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MobileOperatorCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_mobile_operator_cert, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static MobileOperatorCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MobileOperatorCertBinding bind(@NonNull View view, @Nullable Object component) {
    return (MobileOperatorCertBinding)ViewDataBinding.bind(component, view, R.layout.cf_activity_mobile_operator_cert);
  }
}
