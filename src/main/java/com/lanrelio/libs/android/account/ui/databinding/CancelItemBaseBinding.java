/*
 * Holds typed references to the two text views of the main_cancel_item layout and gives static
 * ways to get an instance, either by binding a view that is already inflated or by inflating the
 * layout. Each bind or inflate overload that takes no component fills in DataBindingUtil's default
 * component and forwards to the overload that takes one. That overload passes the layout id to
 * ViewDataBinding and casts the result to this type.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;

public abstract class CancelItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * A concrete subclass calls this after it has found both views. The fields are final, so they
   * are set once here and never reassigned.
   */
  protected CancelItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView primaryText, AppCompatTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public static CancelItemBaseBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding returns for main_cancel_item is a subclass
    // of this type.
    return (CancelItemBaseBinding)ViewDataBinding.bind(component, view, R.layout.main_cancel_item);
  }

  @NonNull
  public static CancelItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CancelItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CancelItemBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_cancel_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CancelItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the inflated
    // root is returned unattached to any ViewGroup.
    return (CancelItemBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_cancel_item, null, false, component);
  }
}
