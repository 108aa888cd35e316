/*
 * Gives typed access to four views of the popuwindows_show_card_more layout: an image view, two
 * linear layouts and a MaxHeightRecyclerView list, each held in a final field that the constructor
 * sets once. The static inflate methods create the view tree and its binding together. The bind
 * methods attach a binding to a tree that is already inflated. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.utils.MaxHeightRecyclerView;

public abstract class CardMorePopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout rvLayout;

  @NonNull
  public final MaxHeightRecyclerView rvList;

  /**
   * Subclasses pass the views in field order, and _localFieldCount goes to ViewDataBinding as the
   * number of fields it watches for changes.
   */
  protected CardMorePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTriangle, LinearLayout rootLayout, LinearLayout rvLayout,
      MaxHeightRecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTriangle = ivTriangle;
    this.rootLayout = rootLayout;
    this.rvLayout = rvLayout;
    this.rvList = rvList;
  }

  @NonNull
  public static CardMorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached, so the caller
    // must add it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popuwindows_show_card_more,
                              null, false, component);
  }

  @NonNull
  public static CardMorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popuwindows_show_card_more,
                               root, attachToRoot, component);
  }

  public static CardMorePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMorePopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (CardMorePopupBinding)bind(component, view, R.layout.popuwindows_show_card_more);
  }
}
