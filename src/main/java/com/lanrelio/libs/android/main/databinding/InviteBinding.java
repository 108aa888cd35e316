/*
 * Holds typed references to the invite screen's app bar, toolbar, QR code image, share image and
 * invite text, and offers static ways to get such a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.main_activity_invite, and both bind overloads end
 * in ViewDataBinding.bind with that layout. The overloads without a component argument pass
 * DataBindingUtil's default component. The view fields are set once, in the constructor, which a
 * concrete subclass calls with views it found in the inflated tree.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrelio.libs.android.main.R;

public abstract class InviteBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView inviteText;

  /**
   * Only stores the views. _localFieldCount goes to the parent as the number of observable fields
   * to track.
   */
  protected InviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView qrcodeImage, AppCompatImageView shareImage,
      MaterialToolbar toolbar, TextView inviteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.qrcodeImage = qrcodeImage;
    this.shareImage = shareImage;
    this.toolbar = toolbar;
    this.inviteText = inviteText;
  }

  /**
   * Goes through the two-argument overload below, so the root is inflated with a null parent and
   * is not attached.
   */
  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true, the inflated root is added to parent. With false, parent can still
   * supply layout parameters.
   */
  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_invite, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_invite, null, false, component);
  }

  /**
   * Wraps a view that is already inflated rather than inflating a new one.
   */
  public static InviteBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteBinding bind(@NonNull View view, @Nullable Object component) {
    return (InviteBinding) ViewDataBinding.bind(component, view, R.layout.main_activity_invite);
  }
}
