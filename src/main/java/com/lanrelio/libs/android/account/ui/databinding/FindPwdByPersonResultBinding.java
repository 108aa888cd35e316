/*
 * Declares the typed views of the account_activity_findpwd_byperson_result layout and static
 * factories that inflate or bind it. Every inflate variant ends in ViewDataBinding.inflateInternal
 * with that layout id, and every bind variant ends in ViewDataBinding.bind. They use the default
 * component unless a caller supplies one. Each result is cast to this type, so the library must
 * map this layout to a subclass of it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;

public abstract class FindPwdByPersonResultBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatTextView resultText;

  /**
   * Subclasses pass in views they have already located, in parameter order. The fields are final,
   * so they are set only here.
   */
  protected FindPwdByPersonResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, AppCompatTextView resultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.resultText = resultText;
  }

  @NonNull
  public static FindPwdByPersonResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FindPwdByPersonResultBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root. With false,
    // root only supplies layout params.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindPwdByPersonResultBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FindPwdByPersonResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_findpwd_byperson_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FindPwdByPersonResultBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FindPwdByPersonResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_findpwd_byperson_result, null, false, component);
  }

  /**
   * The view must be the root of account_activity_findpwd_byperson_result. The component comes
   * from DataBindingUtil.getDefaultComponent().
   */
  public static FindPwdByPersonResultBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindPwdByPersonResultBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Fails on the cast if the view's binding is not of this type.
    return (FindPwdByPersonResultBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_findpwd_byperson_result);
  }
}
