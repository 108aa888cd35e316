/*
 * Declares the typed handles for the account_activity_cardid_ver layout: a button, an EditText, an
 * EToolbar and a TextView. It also holds the entry points that create such a binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and bind asks the
 * binding mapper for the binding of an existing view. Overloads without a component argument fill
 * in DataBindingUtil's default component.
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

import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.base.view.EToolbar;

public abstract class ActivityCardIdVerBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EToolbar toolbar;

  @NonNull
  public final TextView textView;

  /**
   * The abstract class only stores the views. A concrete subclass locates them in the tree and
   * supplies them in this parameter order.
   */
  protected ActivityCardIdVerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText editText, EToolbar toolbar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editText = editText;
    this.toolbar = toolbar;
    this.textView = textView;
  }

  @NonNull
  public static ActivityCardIdVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCardIdVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardIdVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_cardid_ver, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCardIdVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so the root view carries no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_cardid_ver, null, false, component);
  }

  public static ActivityCardIdVerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardIdVerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the mapper's result, whose class is chosen by the layout id passed here.
    return (ActivityCardIdVerBinding)bind(component, view, R.layout.account_activity_cardid_ver);
  }
}
