/*
 * Holds typed references to the seven views of the base_dialog_pricacy_top_2 layout. It offers
 * static ways to get an instance, either by inflating that layout or by binding a view already
 * inflated from it. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those call
 * inflateInternal or bind with this layout id and cast the result to this type. The view fields
 * are final and set only in the constructor.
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

public abstract class BaseDialogPricacyTop2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views that a subclass has already found. The component, root and _localFieldCount go
   * straight to ViewDataBinding before the fields are assigned.
   */
  protected BaseDialogPricacyTop2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, LinearLayout rootLayout, ScrollView scrollContent, TextView tvContent1,
      TextView tvContent2, TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rootLayout = rootLayout;
    this.scrollContent = scrollContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BaseDialogPricacyTop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseDialogPricacyTop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, so callers choose the parent and
    // whether the view is attached to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseDialogPricacyTop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BaseDialogPricacyTop2Binding)inflateInternal(inflater, R.layout.base_dialog_pricacy_top_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BaseDialogPricacyTop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is attached to nothing
    // and the caller must add it where needed.
    return (BaseDialogPricacyTop2Binding)inflateInternal(inflater, R.layout.base_dialog_pricacy_top_2, null, false, component);
  }

  public static BaseDialogPricacyTop2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogPricacyTop2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from base_dialog_pricacy_top_2, because that layout
    // id is what bind resolves against.
    return (BaseDialogPricacyTop2Binding)bind(component, view, R.layout.base_dialog_pricacy_top_2);
  }
}
