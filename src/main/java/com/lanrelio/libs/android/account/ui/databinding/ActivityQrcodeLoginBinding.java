/*
 * Declares typed handles for the account_activity_qrcode_login layout: two buttons, an ImageView
 * for a QR code, a status TextView and an AccountHeaderBinding for an included layout. The
 * included layout is exposed as its own binding rather than as a view, so its views are reached
 * through that object. The constructor stores what a concrete subclass passes in. Every static
 * inflate or bind overload resolves through ViewDataBinding with this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public abstract class ActivityQrcodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final AccountHeaderBinding includedLayout;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView statusText;

  /**
   * The two Button parameters share a type, so passing them in swapped order compiles but wires
   * the wrong buttons.
   */
  protected ActivityQrcodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, AccountHeaderBinding includedLayout,
      ImageView qrCodeImage, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.includedLayout = includedLayout;
    this.qrCodeImage = qrCodeImage;
    this.statusText = statusText;
  }

  @NonNull
  public static ActivityQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the root to root straight away; false only borrows root's layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_qrcode_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_qrcode_login, null, false, component);
  }

  public static ActivityQrcodeLoginBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper chooses the binding class by layout id, and the result is cast to this type.
    return (ActivityQrcodeLoginBinding)bind(component, view, R.layout.account_activity_qrcode_login);
  }
}
