/*
 * Gives typed, final access to seven views of the account_activity_security_settings_wizard layout
 * and provides the static inflate and bind factories for it. Inflating goes through
 * ViewDataBinding.inflateInternal with this layout id, and binding wraps an already inflated tree.
 * Each overload without a component argument supplies DataBindingUtil's default component. A
 * concrete subclass finds the views and hands them to the protected constructor, which fixes each
 * field once.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;

public abstract class SecuritySettingsWizardBinding extends ViewDataBinding {

  /**
   * Parameter position decides the field: the five TextView arguments share a type, so a swap
   * among them would still compile and run but wire the wrong text view.
   */
  protected SecuritySettingsWizardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSafeSetting, TextView tvGoSetting, TextView tvLocusTitle, TextView tvSettingContent,
      TextView tvSettingContent2, TextView tvSettingSkip, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSafeSetting = ivSafeSetting;
    this.tvGoSetting = tvGoSetting;
    this.tvLocusTitle = tvLocusTitle;
    this.tvSettingContent = tvSettingContent;
    this.tvSettingContent2 = tvSettingContent2;
    this.tvSettingSkip = tvSettingSkip;
    this.viewLine = viewLine;
  }

  @NonNull
  public final ImageView ivSafeSetting;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvLocusTitle;

  @NonNull
  public final TextView tvSettingContent;

  @NonNull
  public final TextView tvSettingContent2;

  @NonNull
  public final TextView tvSettingSkip;

  @NonNull
  public final View viewLine;

  @NonNull
  public static SecuritySettingsWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecuritySettingsWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree that the caller must add to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_security_settings_wizard, null, false, component);
  }

  @NonNull
  public static SecuritySettingsWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root, which may be null, only for layout
    // params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecuritySettingsWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_security_settings_wizard, root, attachToRoot, component);
  }

  public static SecuritySettingsWizardBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecuritySettingsWizardBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding built by ViewDataBinding's static bind for this layout id is cast down to this
    // type.
    return (SecuritySettingsWizardBinding)bind(component, view, R.layout.account_activity_security_settings_wizard);
  }
}
