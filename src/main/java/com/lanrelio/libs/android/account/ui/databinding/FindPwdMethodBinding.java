/*
 * Declares the views of the account_activity_findpwd_method layout: a nested header binding, a
 * list and a tips text. Its static factories inflate or bind that layout through ViewDataBinding
 * and cast the result to this type. Overloads without a component parameter supply
 * DataBindingUtil's default component and then delegate to the deprecated overloads, so every path
 * reaches inflateInternal or bind with the same layout id.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public abstract class FindPwdMethodBinding extends ViewDataBinding {
  /**
   * This field holds a binding for the included header rather than a plain view, so callers reach
   * the header's views through it.
   */
  @NonNull
  public final AccountHeaderBinding includeFindPwdHeader;

  @NonNull
  public final ListView methodList;

  @NonNull
  public final TextView tvPwdTips;

  /**
   * Subclasses supply the views after locating them; each field is final and assigned once here.
   */
  protected FindPwdMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountHeaderBinding includeFindPwdHeader, ListView methodList, TextView tvPwdTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeFindPwdHeader = includeFindPwdHeader;
    this.methodList = methodList;
    this.tvPwdTips = tvPwdTips;
  }

  @NonNull
  public static FindPwdMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree with no parent layout params.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FindPwdMethodBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the new view is added to root; otherwise
    // root only shapes its layout params.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindPwdMethodBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FindPwdMethodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_findpwd_method, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FindPwdMethodBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FindPwdMethodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_findpwd_method, null, false, component);
  }

  /**
   * The view must be the root of account_activity_findpwd_method. The component comes from DataBindingUtil.getDefaultComponent().
   */
  public static FindPwdMethodBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindPwdMethodBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view's existing binding belongs to a different type.
    return (FindPwdMethodBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_findpwd_method);
  }
}
