/*
 * Holds the root and two text views of the item_airobot_link_content layout, with static methods
 * that inflate the layout or wrap a view tree that is already inflated. Overloads without a
 * component argument forward to their twins with DataBindingUtil's default component.
 * ItemAirobotLinkContentBindingImpl supplies the views once through the protected constructor.
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;

/**
 * AI交互内容(链接卡片).
 */
public abstract class ItemAirobotLinkContentBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final TextView tvViewDetail;

  /**
   * ItemAirobotLinkContentBindingImpl passes a local field count of 0; rootLayout is slot 0 and
   * the texts are slots 1 and 2.
   */
  protected ItemAirobotLinkContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView tvView, TextView tvViewDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvView = tvView;
    this.tvViewDetail = tvViewDetail;
  }

  @NonNull
  public static ItemAirobotLinkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAirobotLinkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, because the parent is null and attachToParent is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_link_content, null, false, component);
  }

  @NonNull
  public static ItemAirobotLinkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAirobotLinkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_link_content, parent, attachToParent, component);
  }

  public static ItemAirobotLinkContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAirobotLinkContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the root of an item_airobot_link_content tree.
    return (ItemAirobotLinkContentBinding) ViewDataBinding.bind(component, view, R.layout.item_airobot_link_content);
  }
}
