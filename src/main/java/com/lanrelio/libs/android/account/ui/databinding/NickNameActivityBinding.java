/*
 * Holds typed references to the account_activity_personnickname layout: a nickname field, hint
 * text, separator, submit button and a header held as its own binding. The static inflate and bind
 * factories pass the layout id to ViewDataBinding and cast the result. The protected constructor
 * stores what a subclass supplies, including an already-bound header.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public abstract class NickNameActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  /**
   * A plain EditText; this class applies no length or content limit.
   */
  @NonNull
  public final EditText nickNameEdit;

  /**
   * Typed as AccountHeaderBinding, unlike the other fields, which are views.
   */
  @NonNull
  public final AccountHeaderBinding toolbarView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View separatorView;

  /**
   * toolbarView arrives as a binding object, so the subclass must bind the included header view
   * before calling this constructor.
   */
  protected NickNameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText nickNameEdit, AccountHeaderBinding toolbarView,
      TextView hintText, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nickNameEdit = nickNameEdit;
    this.toolbarView = toolbarView;
    this.hintText = hintText;
    this.separatorView = separatorView;
  }

  @NonNull
  public static NickNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component; the caller attaches the root.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NickNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NickNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root leaves the view unattached, whatever attachToRoot says.
    return (NickNameActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_personnickname, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NickNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NickNameActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_personnickname, null, false, component);
  }

  public static NickNameActivityBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NickNameActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (NickNameActivityBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_personnickname);
  }
}
