/*
 * Declares the typed handles for the account_ui_activity_bst_quick_login layout: a title and a
 * subtitle TextView, an EToolbar and a CircleImageView for the avatar. The constructor stores the
 * views a concrete subclass has found. The static inflate and bind methods all resolve through
 * ViewDataBinding with this layout id. The overloads without a component pass DataBindingUtil's
 * default component, so most callers can use those.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;
import valnetor.android.advert.view.CircleImageView;
import com.lanrelio.libs.android.base.view.EToolbar;

public abstract class ActivityBstQuickLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final EToolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Each handle is final and assigned once here. The parameter order must match the order in which
   * a subclass passes its looked-up views, and the two TextViews share a type, so a swap would
   * still compile.
   */
  protected ActivityBstQuickLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, EToolbar toolbar, TextView subtitleText, CircleImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
  }

  @NonNull
  public static ActivityBstQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params
    // until it is added somewhere.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBstQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the real parent with attachToRoot false gives correct layout params without adding
    // the view yet.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBstQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_ui_activity_bst_quick_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBstQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_ui_activity_bst_quick_login, null, false, component);
  }

  public static ActivityBstQuickLoginBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBstQuickLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the mapper creates, and the result is cast to this
    // type.
    return (ActivityBstQuickLoginBinding)bind(component, view, R.layout.account_ui_activity_bst_quick_login);
  }
}
