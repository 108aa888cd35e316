/*
 * Holds typed references to the views of the account_fragment_mobile_update_cur layout. These are
 * an app bar with toolbar, a mobile number field with a clear icon, a verification code field,
 * tips and message texts, and a next button. Instances come from the static inflate and bind
 * factories, which pass the layout id to ViewDataBinding and cast the result. The protected
 * constructor stores views that a subclass has already located.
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

public abstract class MobileUpdateCurBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * mobileEdit and verifyCodeEdit are both plain EditText fields, with no input rules of their own
   * in this class.
   */
  @NonNull
  public final EditText mobileEdit;

  @NonNull
  public final EditText verifyCodeEdit;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView messageText;

  /**
   * Arguments must follow this parameter order. The two EditText and two TextView parameters share
   * types, so swapping either pair still compiles but crosses the fields.
   */
  protected MobileUpdateCurBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MaterialButton nextButton, EditText mobileEdit,
      EditText verifyCodeEdit, ImageView clearImage, MaterialToolbar toolbar, TextView tipsText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.nextButton = nextButton;
    this.mobileEdit = mobileEdit;
    this.verifyCodeEdit = verifyCodeEdit;
    this.clearImage = clearImage;
    this.toolbar = toolbar;
    this.tipsText = tipsText;
    this.messageText = messageText;
  }

  @NonNull
  public static MobileUpdateCurBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attaches nothing, with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MobileUpdateCurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MobileUpdateCurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root may be null; attachToRoot then has no effect and the view is returned unattached.
    return (MobileUpdateCurBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_fragment_mobile_update_cur, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MobileUpdateCurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MobileUpdateCurBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_fragment_mobile_update_cur, null, false, component);
  }

  public static MobileUpdateCurBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MobileUpdateCurBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding maps to this layout id for the given view.
    return (MobileUpdateCurBinding)ViewDataBinding.bind(component, view, R.layout.account_fragment_mobile_update_cur);
  }
}
