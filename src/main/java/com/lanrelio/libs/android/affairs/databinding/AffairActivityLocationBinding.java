/*
 * Gives typed access to the views of the lib_affairs_activity_affair_location layout: an
 * ExpandableListView, back and location TextViews and a toolbar View. The parameterless-component
 * inflate and bind overloads add DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal or bind with this single layout id.
 * A subclass resolves the views and passes them to the protected constructor.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.affairs.R;

public abstract class AffairActivityLocationBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView expandList;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final View viewToolbar;

  /**
   * tvBack and tvLocation are both TextView, so only the argument order keeps the two fields from
   * being swapped. The compiler cannot catch that mistake.
   */
  protected AffairActivityLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView expandList, TextView tvBack, TextView tvLocation,
      View viewToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandList = expandList;
    this.tvBack = tvBack;
    this.tvLocation = tvLocation;
    this.viewToolbar = viewToolbar;
  }

  @NonNull
  public static AffairActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller decides where the
    // root view goes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_activity_affair_location, null, false, component);
  }

  @NonNull
  public static AffairActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AffairActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_activity_affair_location, root, attachToRoot, component);
  }

  public static AffairActivityLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AffairActivityLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root of a lib_affairs_activity_affair_location inflation; the result is then
    // cast to this type.
    return (AffairActivityLocationBinding)bind(component, view, R.layout.lib_affairs_activity_affair_location);
  }
}
