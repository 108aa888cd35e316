/*
 * Holds typed references to the views of the fingerprint prompt layout. One group holds the verify
 * views: icon, title, tips, separator and cancel text. A second group holds the lock views: their
 * own title, message and OK text. Callers get an instance through the static inflate or bind
 * factories. Each of these hands the account_fragment_fingerprint_prompt layout id to
 * ViewDataBinding and casts the result. The constructor only stores views that a subclass passes
 * in; it inflates and looks up nothing itself.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.account.ui.R;

public abstract class FingerprintPromptBinding extends ViewDataBinding {
  /**
   * Both groups are ConstraintLayout Group helpers, so changing one group's visibility shows or
   * hides all the views it references together.
   */
  @NonNull
  public final Group groupLock;

  @NonNull
  public final Group groupVerify;

  @NonNull
  public final ImageView ivFingerprint;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLockedMessage;

  @NonNull
  public final TextView tvLockedOk;

  @NonNull
  public final TextView tvLockedTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views must arrive in this exact parameter order. The subclass fills them from its mapped
   * bindings array, so swapping two arguments of the same type would still compile but would
   * assign the wrong views to the fields.
   */
  protected FingerprintPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupLock, Group groupVerify, ImageView ivFingerprint, View separator, TextView tvCancel,
      TextView tvLockedMessage, TextView tvLockedOk, TextView tvLockedTitle, TextView tvTips,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLock = groupLock;
    this.groupVerify = groupVerify;
    this.ivFingerprint = ivFingerprint;
    this.separator = separator;
    this.tvCancel = tvCancel;
    this.tvLockedMessage = tvLockedMessage;
    this.tvLockedOk = tvLockedOk;
    this.tvLockedTitle = tvLockedTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FingerprintPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root comes back detached and the caller
    // must add it to a hierarchy.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FingerprintPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FingerprintPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FingerprintPromptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_fragment_fingerprint_prompt, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FingerprintPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FingerprintPromptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_fragment_fingerprint_prompt, null, false, component);
  }

  public static FingerprintPromptBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FingerprintPromptBinding bind(@NonNull View view, @Nullable Object component) {
    return (FingerprintPromptBinding)ViewDataBinding.bind(component, view, R.layout.account_fragment_fingerprint_prompt);
  }
}
