/*
 * Exposes the scan result screen's EToolbar and the TextView for the result, with static inflate
 * and bind methods for R.layout.main_activity_scan_result. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Both view fields are final and are set
 * by the protected constructor.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

public abstract class ScanResultBinding extends ViewDataBinding {
  @NonNull
  public final EToolbar toolbar;

  @NonNull
  public final TextView tvScanResult;

  /**
   * Only assigns the two views. A subclass supplies them after finding them in the inflated tree.
   */
  protected ScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EToolbar toolbar, TextView tvScanResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvScanResult = tvScanResult;
  }

  /**
   * Forwards with a null parent and no attach, so the root is returned on its own.
   */
  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent as part of inflation.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_scan_result, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_scan_result, null, false, component);
  }

  /**
   * Binds a view that already exists rather than inflating a new one.
   */
  public static ScanResultBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScanResultBinding) ViewDataBinding.bind(component, view, R.layout.main_activity_scan_result);
  }
}
