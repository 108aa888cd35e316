/*
 * Holds typed references to the item_airobot_text_info layout. That layout combines three nested
 * bindings for included layouts with a RecyclerView, a text view and a plain divider view. Static
 * inflate and bind methods create it, and each overload without a component argument forwards to
 * its twin with DataBindingUtil's default component. The protected constructor assigns each final
 * field once; a nested binding gives access to the views of its own included layout.
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.ui.R;

/**
 * AI交互内容(文本).
 */
public abstract class ItemAirobotTextInfoBinding extends ViewDataBinding {

  /**
   * The include types are ChatContentListSubmoduleBinding, ItemAirobotTextInfoEvaluateBinding and
   * ItemAirobotLinkContentBinding; the third is the link-card binding with tvView and
   * tvViewDetail.
   */
  @NonNull
  public final com.bratetra.ui.databinding.ChatContentListSubmoduleBinding includeFirst;

  @NonNull
  public final com.bratetra.ui.databinding.ItemAirobotTextInfoEvaluateBinding includeSecond;

  @NonNull
  public final com.bratetra.ui.databinding.ItemAirobotLinkContentBinding includeLinkContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvInfo;

  /**
   * Typed only as View, so callers must cast it to reach anything beyond the base View methods.
   */
  @NonNull
  public final View dividerView;

  /**
   * A subclass supplies the three include bindings first, then the list, the text and the divider,
   * in this exact argument order.
   */
  protected ItemAirobotTextInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bratetra.ui.databinding.ChatContentListSubmoduleBinding includeFirst,
      com.bratetra.ui.databinding.ItemAirobotTextInfoEvaluateBinding includeSecond,
      com.bratetra.ui.databinding.ItemAirobotLinkContentBinding includeLinkContent,
      RecyclerView recyclerView, TextView tvInfo, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeFirst = includeFirst;
    this.includeSecond = includeSecond;
    this.includeLinkContent = includeLinkContent;
    this.recyclerView = recyclerView;
    this.tvInfo = tvInfo;
    this.dividerView = dividerView;
  }

  @NonNull
  public static ItemAirobotTextInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAirobotTextInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is not attached to any parent, because the parent is null and attachToParent is
    // false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_text_info, null, false, component);
  }

  @NonNull
  public static ItemAirobotTextInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAirobotTextInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the tree is added to parent, which must then be non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_text_info, parent, attachToParent, component);
  }

  public static ItemAirobotTextInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAirobotTextInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view that is the root of an item_airobot_text_info tree.
    return (ItemAirobotTextInfoBinding) ViewDataBinding.bind(component, view, R.layout.item_airobot_text_info);
  }
}
