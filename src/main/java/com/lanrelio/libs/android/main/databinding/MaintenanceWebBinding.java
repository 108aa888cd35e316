/*
 * Gives typed access to the maintenance web screen's progress bar, EToolbar and a FrameLayout
 * container, plus static inflate and bind entry points. The overloads without a component argument
 * fetch DataBindingUtil's default component and forward it. The deprecated overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.main_activity_maintenance_web. The three view fields are final and are set only by the
 * protected constructor that a concrete binding calls.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

public abstract class MaintenanceWebBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final EToolbar toolbar;

  @NonNull
  public final FrameLayout webcontainerParentLayout;

  /**
   * Stores the passed views as given, so the caller must resolve each one from the inflated tree
   * first.
   */
  protected MaintenanceWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressbar, EToolbar toolbar, FrameLayout webcontainerParentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
    this.toolbar = toolbar;
    this.webcontainerParentLayout = webcontainerParentLayout;
  }

  /**
   * Forwards with a null parent, so the new root is not attached to any view group.
   */
  @NonNull
  public static MaintenanceWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaintenanceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaintenanceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_maintenance_web, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MaintenanceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root comes back detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_maintenance_web, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The layout id tells ViewDataBinding.bind which binding
   * to create for it.
   */
  public static MaintenanceWebBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaintenanceWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (MaintenanceWebBinding) ViewDataBinding.bind(component, view, R.layout.main_activity_maintenance_web);
  }
}
