/*
 * Holds typed references to the nine views of the base_dialog_privacy_show layout, from a title
 * and three content texts to the two choice buttons. Instances come from inflating that layout or
 * from binding a view already made from it. Overloads that omit the component pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take one. Those call
 * inflateInternal or bind with R.layout.base_dialog_privacy_show and cast the result to this type.
 * The fields are final and set once in the constructor.
 */
package com.lanrelio.libs.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.base.R;

public abstract class BaseDialogPrivacyShowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnagree;

  /**
   * Receives the nine views from a subclass, which has already looked them up. It hands the
   * component, root and _localFieldCount to ViewDataBinding first.
   */
  protected BaseDialogPrivacyShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, LinearLayout rootLayout, ScrollView scrollContent, TextView tvAgree,
      TextView tvContent1, TextView tvContent2, TextView tvContent3, TextView tvTitle,
      TextView tvUnagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rootLayout = rootLayout;
    this.scrollContent = scrollContent;
    this.tvAgree = tvAgree;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvTitle = tvTitle;
    this.tvUnagree = tvUnagree;
  }

  @NonNull
  public static BaseDialogPrivacyShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseDialogPrivacyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the caller still decides the parent and whether to
    // attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseDialogPrivacyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BaseDialogPrivacyShowBinding)inflateInternal(inflater, R.layout.base_dialog_privacy_show, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BaseDialogPrivacyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller gets a detached root view.
    return (BaseDialogPrivacyShowBinding)inflateInternal(inflater, R.layout.base_dialog_privacy_show, null, false, component);
  }

  public static BaseDialogPrivacyShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogPrivacyShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from base_dialog_privacy_show, because bind is resolved with
    // that layout id.
    return (BaseDialogPrivacyShowBinding)bind(component, view, R.layout.base_dialog_privacy_show);
  }
}
