/*
 * Holds typed references to nine views of the account_activity_settingpass layout: app bar,
 * toolbar, two password EditTexts, their two show-password icons, two LinearLayouts and a confirm
 * button. Static bind and inflate overloads produce an instance. Overloads without a component
 * fill in DataBindingUtil's default component and forward to the overload that takes one, which
 * hands the layout id to ViewDataBinding and casts the result to this type. Fields are set only
 * once, through the protected constructor.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrelio.libs.android.account.ui.R;

public abstract class SettingPassBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etConfirmPass;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llUsername;

  /**
   * Filled by the subclass from the view with id newpass, while etConfirmPass comes from
   * confirmpass.
   */
  @NonNull
  public final EditText etNewPass;

  @NonNull
  public final ImageView passwordShowAgain;

  @NonNull
  public final ImageView passwordShowNew;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Views arrive by position in the order appBar, btnOk, etConfirmPass, llName, llUsername,
   * etNewPass, passwordShowAgain, passwordShowNew, toolbar. The two EditTexts, the two
   * LinearLayouts and the two ImageViews each share a type, so swapping within a pair compiles but
   * wires the wrong view.
   */
  protected SettingPassBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button btnOk, EditText etConfirmPass, LinearLayout llName,
      LinearLayout llUsername, EditText etNewPass, ImageView passwordShowAgain,
      ImageView passwordShowNew, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnOk = btnOk;
    this.etConfirmPass = etConfirmPass;
    this.llName = llName;
    this.llUsername = llUsername;
    this.etNewPass = etNewPass;
    this.passwordShowAgain = passwordShowAgain;
    this.passwordShowNew = passwordShowNew;
    this.toolbar = toolbar;
  }

  public static SettingPassBaseBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingPassBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from account_activity_settingpass. The cast assumes the binding for
    // that layout id is of this type.
    return (SettingPassBaseBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_settingpass);
  }

  @NonNull
  public static SettingPassBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingPassBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingPassBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SettingPassBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_settingpass, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingPassBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return (SettingPassBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_settingpass, null, false, component);
  }
}
