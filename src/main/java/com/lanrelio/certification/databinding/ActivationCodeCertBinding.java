/*
 * Exposes typed references to the views of the activation-code layout, plus two bindable values,
 * text and loading, that a subclass pushes into those views. Callers get an instance in one of two
 * ways: from an inflate overload, which creates the layout, or from bind, which wraps a view
 * already inflated from it. The four-argument forms take an explicit binding component, and the
 * others use the default one. The view fields are set once in the constructor, while the two
 * values change only through the abstract setters.
 */
package com.lanrelio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.certification.R;

public abstract class ActivationCodeCertBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View divider;

  @Bindable
  protected CharSequence text;

  /**
   * Holds the last value given to setLoading, and is false until set.
   */
  @Bindable
  protected boolean loading;

  /**
   * The subclass passes the views it looked up in this parameter order. The fields are final, so a
   * view can't be swapped after construction.
   */
  protected ActivationCodeCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout webContainer, ImageView backButton, ProgressBar progressBar, TextView messageText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webContainer = webContainer;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.divider = divider;
  }

  @Nullable
  public CharSequence getText() {
    return this.text;
  }

  /**
   * Abstract so that the subclass both stores the value and marks the views that depend on it for
   * rebinding.
   */
  public abstract void setText(@Nullable CharSequence text);

  public boolean isLoading() {
    return this.loading;
  }

  public abstract void setLoading(boolean loading);

  /**
   * When attachToRoot is true, the new view is added to root. Otherwise root, if given, only
   * supplies layout params.
   */
  @NonNull
  public static ActivationCodeCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivationCodeCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_activation_code_cert, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and has no parent layout
   * params.
   */
  @NonNull
  public static ActivationCodeCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivationCodeCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_activation_code_cert, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of creating a new one.
   */
  public static ActivationCodeCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivationCodeCertBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivationCodeCertBinding)ViewDataBinding.bind(component, view, R.layout.cf_activity_activation_code_cert);
  }
}
