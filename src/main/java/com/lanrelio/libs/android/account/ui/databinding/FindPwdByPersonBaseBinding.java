/*
 * Holds typed references to the views of the account_activity_findpwd_byperson layout: a mobile
 * number EditText, its clear icon, two text views, a button, and a nested header binding for an
 * included layout. Static bind and inflate overloads produce an instance. Overloads without a
 * component fill in DataBindingUtil's default component and forward to the component-taking
 * overload. That overload passes the layout id to ViewDataBinding and casts the result.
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

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public abstract class FindPwdByPersonBaseBinding extends ViewDataBinding {
  /**
   * Filled from the view with id btnNext_byPerson in the subclass map.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etMobile;

  /**
   * Holds the include as a AccountHeaderBinding rather than a raw View. The subclass builds it from slot 1.
   */
  @NonNull
  public final AccountHeaderBinding includeFindPwd;

  @NonNull
  public final ImageView ivClearMobile;

  @NonNull
  public final TextView tvByPersonMobile;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Views arrive by position in the order btnNext, etMobile, includeFindPwd, ivClearMobile,
   * tvByPersonMobile, tvSubtitle. The last two are both TextView, so swapping them compiles but
   * assigns the wrong view to each field.
   */
  protected FindPwdByPersonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, EditText etMobile, AccountHeaderBinding includeFindPwd,
      ImageView ivClearMobile, TextView tvByPersonMobile, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etMobile = etMobile;
    this.includeFindPwd = includeFindPwd;
    this.ivClearMobile = ivClearMobile;
    this.tvByPersonMobile = tvByPersonMobile;
    this.tvSubtitle = tvSubtitle;
  }

  public static FindPwdByPersonBaseBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindPwdByPersonBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from account_activity_findpwd_byperson. The cast assumes the binding
    // registered for that layout id is of this type.
    return (FindPwdByPersonBaseBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_findpwd_byperson);
  }

  @NonNull
  public static FindPwdByPersonBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FindPwdByPersonBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindPwdByPersonBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FindPwdByPersonBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_findpwd_byperson, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FindPwdByPersonBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached
    // anywhere.
    return (FindPwdByPersonBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_findpwd_byperson, null, false, component);
  }
}
