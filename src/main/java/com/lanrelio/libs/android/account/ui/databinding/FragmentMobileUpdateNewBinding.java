/*
 * Declares typed handles for the account_fragment_mobile_update_new layout: an AppBarLayout with a
 * MaterialToolbar, phone and code EditTexts, two ImageViews, a send-code TextView and a
 * MaterialButton. The constructor only stores views that a concrete subclass has located. The
 * static inflate and bind methods all route through ViewDataBinding with this layout id, and
 * overloads without a component use DataBindingUtil's default component. The three-argument
 * inflate, given a container and attachToRoot false, sizes the root against that container without
 * adding it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrelio.libs.android.account.ui.R;

public abstract class FragmentMobileUpdateNewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final EditText etMobileCode;

  @NonNull
  public final EditText etMobilePhone;

  @NonNull
  public final ImageView ivClearMobilePhone;

  @NonNull
  public final ImageView ivCodeDelete;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSendCode;

  /**
   * etMobileCode and etMobilePhone share a type, as do the two ImageViews, so the parameter order
   * is all that keeps each handle on its intended view.
   */
  protected FragmentMobileUpdateNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, MaterialButton btnNext, EditText etMobileCode,
      EditText etMobilePhone, ImageView ivClearMobilePhone, ImageView ivCodeDelete,
      MaterialToolbar toolbar, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.etMobileCode = etMobileCode;
    this.etMobilePhone = etMobilePhone;
    this.ivClearMobilePhone = ivClearMobilePhone;
    this.ivCodeDelete = ivCodeDelete;
    this.toolbar = toolbar;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static FragmentMobileUpdateNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without layout params from a container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMobileUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMobileUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root immediately; with false, root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_fragment_mobile_update_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMobileUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_fragment_mobile_update_new, null, false, component);
  }

  public static FragmentMobileUpdateNewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMobileUpdateNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build, and the result is cast to this
    // type.
    return (FragmentMobileUpdateNewBinding)bind(component, view, R.layout.account_fragment_mobile_update_new);
  }
}
