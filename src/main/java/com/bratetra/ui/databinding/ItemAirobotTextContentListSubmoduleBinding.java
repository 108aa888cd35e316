/*
 * Holds the root and a single text view of the item_airobot_text_content_list_submodule layout.
 * Static inflate and bind methods create it, and overloads without a component argument forward to
 * their twins with DataBindingUtil's default component.
 * ItemAirobotTextContentListSubmoduleBindingImpl provides both views once through the protected
 * constructor.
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
 * 内容(文本).
 */
public abstract class ItemAirobotTextContentListSubmoduleBinding extends ViewDataBinding {

  /**
   * Filled from slot 0 of the mapped array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from slot 1, the view with id tv_text_content.
   */
  @NonNull
  public final TextView tvTextContent;

  /**
   * A local field count of 0 is passed in, since nothing is observed.
   */
  protected ItemAirobotTextContentListSubmoduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView tvTextContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvTextContent = tvTextContent;
  }

  @NonNull
  public static ItemAirobotTextContentListSubmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAirobotTextContentListSubmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the inflated tree stays unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_text_content_list_submodule, null, false, component);
  }

  @NonNull
  public static ItemAirobotTextContentListSubmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAirobotTextContentListSubmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_text_content_list_submodule, parent, attachToParent, component);
  }

  public static ItemAirobotTextContentListSubmoduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAirobotTextContentListSubmoduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast works only for the root of an item_airobot_text_content_list_submodule tree.
    return (ItemAirobotTextContentListSubmoduleBinding) ViewDataBinding.bind(component, view, R.layout.item_airobot_text_content_list_submodule);
  }
}
