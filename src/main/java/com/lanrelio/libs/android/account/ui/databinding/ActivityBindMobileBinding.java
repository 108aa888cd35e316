/*
 * Declares the typed view handles for the account_activity_bind_mobile layout: two buttons, the
 * mobile and code inputs, two image views and the user agreement text. The constructor only stores
 * the views it is handed; a concrete subclass finds them in the inflated tree. The static inflate
 * and bind methods all route to ViewDataBinding with this layout id. The shorter overloads fill in
 * DataBindingUtil's default component, so callers need not pass one themselves.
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
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;

public abstract class ActivityBindMobileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnTime;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView ivClearCode;

  @NonNull
  public final ImageView ivSelectAgree;

  @NonNull
  public final TextView tvUserAgree;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Every field is final and set once here, so
   * the view handles never change after construction.
   */
  protected ActivityBindMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnComplete, Button btnTime, EditText etCode, EditText etMobile, ImageView ivClearCode,
      ImageView ivSelectAgree, TextView tvUserAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.btnTime = btnTime;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.ivClearCode = ivClearCode;
    this.ivSelectAgree = ivSelectAgree;
    this.tvUserAgree = tvUserAgree;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent, so the root is inflated detached and
    // carries no parent layout params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it. With attachToRoot
    // true the view is also added to root; with false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_bind_mobile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_bind_mobile, null, false, component);
  }

  public static ActivityBindMobileBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which binding class to build for the view, and
    // the result is cast to this type.
    return (ActivityBindMobileBinding)bind(component, view, R.layout.account_activity_bind_mobile);
  }
}
