/*
 * Gives typed access to six parts of the main_fragment_home layout: a title bar, a refresh header,
 * a refresh layout with its service list, a draggable action button, and a stub for an empty-state
 * view. The views are held in final fields that the constructor sets once. The static inflate
 * methods create the tree and binding together, and bind wraps an existing tree. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrelio.libs.android.base.utils.DragFloatActionButton;
import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.view.refresh.DefaultRefreshHeader;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final DefaultRefreshHeader refreshHeader;

  @NonNull
  public final RecyclerView rvServiceList;

  @NonNull
  public final DragFloatActionButton serviceCall;

  @NonNull
  public final SmartRefreshLayout srlServiceList;

  /**
   * A proxy around a ViewStub, so the view behind it and its own binding exist only once the stub
   * has been inflated.
   */
  @NonNull
  public final ViewStubProxy stubNoData;

  /**
   * The order of the views here fixes the order in which subclasses must pass them.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTitleBar, DefaultRefreshHeader refreshHeader, RecyclerView rvServiceList,
      DragFloatActionButton serviceCall, SmartRefreshLayout srlServiceList, ViewStubProxy stubNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitleBar = flTitleBar;
    this.refreshHeader = refreshHeader;
    this.rvServiceList = rvServiceList;
    this.serviceCall = serviceCall;
    this.srlServiceList = srlServiceList;
    this.stubNoData = stubNoData;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that the caller must add
    // to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment_home,
                              null, false, component);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment_home,
                               root, attachToRoot, component);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding that the library builds for the view, and the result is cast
    // to this type.
    return (HomeFragmentBinding)bind(component, view, R.layout.main_fragment_home);
  }
}
