/*
 * Holds a typed reference to the single view of the item_airobot_guide_info layout, a TextView. It
 * also offers static ways to obtain such an object. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout resource. Both bind overloads reach
 * ViewDataBinding.bind, cast to this type. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;

public abstract class GuideInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView guideInfo;

  /**
   * The subclass supplies the layout's TextView, which is also the layout's root view.
   */
  protected GuideInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView guideInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideInfo = guideInfo;
  }

  @NonNull
  public static GuideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, so the layout is inflated with no parent and is
    // not attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_guide_info, root, attachToRoot, component);
  }

  @NonNull
  public static GuideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_airobot_guide_info, null, false, component);
  }

  public static GuideInfoBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_airobot_guide_info layout, because the result
    // is cast to this type.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (GuideInfoBinding)ViewDataBinding.bind(component, view, R.layout.item_airobot_guide_info);
  }
}
