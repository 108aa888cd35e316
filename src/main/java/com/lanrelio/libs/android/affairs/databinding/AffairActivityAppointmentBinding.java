/*
 * Gives typed access to the views of the lib_affairs_activity_affair_appointment layout: a
 * TabLayout, a finish TextView, a toolbar View and a ViewPager. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that one layout id. When no
 * component is passed, DataBindingUtil.getDefaultComponent() is used. The class is abstract, so a
 * subclass looks the views up and hands them to the protected constructor.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrelio.libs.android.affairs.R;

public abstract class AffairActivityAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tbService;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final View viewToolbar;

  @NonNull
  public final ViewPager viewPage;

  /**
   * Stores each view exactly as passed. The fields are final, so they never change for the life of
   * the binding. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected AffairActivityAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tbService, TextView tvFinish, View viewToolbar,
      ViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbService = tbService;
    this.tvFinish = tvFinish;
    this.viewToolbar = viewToolbar;
    this.viewPage = viewPage;
  }

  @NonNull
  public static AffairActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached, and its
    // layout params are not generated against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_activity_affair_appointment, null, false, component);
  }

  @NonNull
  public static AffairActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_activity_affair_appointment, root, attachToRoot, component);
  }

  public static AffairActivityAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AffairActivityAppointmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated lib_affairs_activity_affair_appointment layout for
    // this lookup to yield this type, which the cast then assumes.
    return (AffairActivityAppointmentBinding)bind(component, view, R.layout.lib_affairs_activity_affair_appointment);
  }
}
