/*
 * Abstract holder that keeps the three head views in final fields; a concrete subclass maps the
 * views and passes them to the protected constructor. inflate and bind both use the default
 * DataBindingComponent and the include_head layout id, leaving the data binding library to pick
 * the concrete class.
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;

/**
 * Holder for include_head, the assistant screens' title bar: back, title and mute.
 */
public abstract class IncludeHeadBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final TextView tvTitle;

  protected IncludeHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivMute, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMute = ivMute;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_head, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static IncludeHeadBinding bind(@NonNull View view) {
    return (IncludeHeadBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_head);
  }
}
