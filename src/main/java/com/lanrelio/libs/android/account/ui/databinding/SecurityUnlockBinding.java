/*
 * Gives typed, final access to the views of the account_activity_security_unlock layout, among
 * them a LocusPasswordView and two ConstraintLayout Groups, and provides static inflate and bind
 * factories for it. The inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing tree. Each overload
 * lacking a component argument uses DataBindingUtil's default component. A concrete subclass
 * supplies the views to the protected constructor, which stores each in its same-named field once.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.securitylock.view.LocusPasswordView;

public abstract class SecurityUnlockBinding extends ViewDataBinding {

  /**
   * Arguments land in fields by position. The three Button and three TextView arguments share
   * types, so swapping within either set would compile and run but attach the wrong view.
   */
  protected SecurityUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnForgetPwd, Button btnChangeAccount, Button btnSkip, View viewDivider,
      Group groupLocus, Group groupHint, ImageView ivLogo, ImageView ivLock,
      LocusPasswordView locusPasswordView, FrameLayout flContainer, TextView tvTitle,
      TextView tvMessage, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgetPwd = btnForgetPwd;
    this.btnChangeAccount = btnChangeAccount;
    this.btnSkip = btnSkip;
    this.viewDivider = viewDivider;
    this.groupLocus = groupLocus;
    this.groupHint = groupHint;
    this.ivLogo = ivLogo;
    this.ivLock = ivLock;
    this.locusPasswordView = locusPasswordView;
    this.flContainer = flContainer;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.tvHint = tvHint;
  }

  @NonNull
  public final Button btnForgetPwd;

  @NonNull
  public final Button btnChangeAccount;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final View viewDivider;

  /**
   * Each Group sets visibility for all the views it references at once, so groupLocus and
   * groupHint show or hide their sets together.
   */
  @NonNull
  public final Group groupLocus;

  @NonNull
  public final Group groupHint;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LocusPasswordView locusPasswordView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public static SecurityUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached and has no parent
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_security_unlock, null, false, component);
  }

  @NonNull
  public static SecurityUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the tree to root, while false
    // uses root only for layout params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecurityUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_security_unlock, root, attachToRoot, component);
  }

  public static SecurityUnlockBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding that ViewDataBinding's static bind creates for this layout id is cast to
    // this type.
    return (SecurityUnlockBinding)bind(component, view, R.layout.account_activity_security_unlock);
  }
}
