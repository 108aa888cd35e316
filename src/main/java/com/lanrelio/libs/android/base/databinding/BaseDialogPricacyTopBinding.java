/*
 * Holds typed references to the six views of the base_dialog_pricacy_top layout, which include
 * tvAgree and tvUnagree. It builds instances by inflating that layout or by binding an existing
 * view of it. Overloads without a component argument add DataBindingUtil.getDefaultComponent() and
 * delegate to the overloads that take one. Those call inflateInternal or bind with
 * R.layout.base_dialog_pricacy_top and cast the result to this type. The view fields are final and
 * are assigned only in the constructor.
 */
package com.lanrelio.libs.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.base.R;

public abstract class BaseDialogPricacyTopBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvUnagree;

  /**
   * Takes views a subclass has already resolved and passes the component, root and
   * _localFieldCount to ViewDataBinding before storing them.
   */
  protected BaseDialogPricacyTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, LinearLayout rootLayout, ScrollView scrollContent, TextView tvAgree,
      TextView tvContent1, TextView tvUnagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rootLayout = rootLayout;
    this.scrollContent = scrollContent;
    this.tvAgree = tvAgree;
    this.tvContent1 = tvContent1;
    this.tvUnagree = tvUnagree;
  }

  @NonNull
  public static BaseDialogPricacyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseDialogPricacyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, leaving the parent and the attach choice to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseDialogPricacyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BaseDialogPricacyTopBinding)inflateInternal(inflater, R.layout.base_dialog_pricacy_top, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BaseDialogPricacyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Supplies a null parent and attachToRoot false, so the inflated root is not attached to any
    // view group.
    return (BaseDialogPricacyTopBinding)inflateInternal(inflater, R.layout.base_dialog_pricacy_top, null, false, component);
  }

  public static BaseDialogPricacyTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogPricacyTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from base_dialog_pricacy_top, since that layout id
    // is passed to bind.
    return (BaseDialogPricacyTopBinding)bind(component, view, R.layout.base_dialog_pricacy_top);
  }
}
