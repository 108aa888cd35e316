/*
 * Holds typed references to seven views of the main_activity_cancellation_result layout: app bar,
 * toolbar, two constraint containers, two text views and a button. Static bind and inflate
 * overloads produce an instance. Overloads without a component supply DataBindingUtil's default
 * component and forward to the component-taking overload, which hands the layout id to
 * ViewDataBinding and casts the result. The fields are filled only through the protected
 * constructor, so a subclass must find each view before calling it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrelio.libs.android.account.ui.R;

public abstract class CancellationResultBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clView;

  /**
   * Typed as AppCompatTextView, so only text view methods apply to it. The subclass fills it from
   * slot 5, which is mapped to the id iv_cancle.
   */
  @NonNull
  public final AppCompatTextView ivCancel;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * Views arrive by position in the order appBar, btnNext, clContent, clView, ivCancel, toolbar,
   * tvDesc. clContent and clView share a type, and so do ivCancel and tvDesc, so swapping either
   * pair still compiles but wires the wrong view.
   */
  protected CancellationResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, MaterialButton btnNext, ConstraintLayout clContent,
      ConstraintLayout clView, AppCompatTextView ivCancel, MaterialToolbar toolbar,
      AppCompatTextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.clContent = clContent;
    this.clView = clView;
    this.ivCancel = ivCancel;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
  }

  public static CancellationResultBaseBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancellationResultBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from main_activity_cancellation_result. The cast assumes the binding
    // returned for that layout id is of this type.
    return (CancellationResultBaseBinding)ViewDataBinding.bind(component, view, R.layout.main_activity_cancellation_result);
  }

  @NonNull
  public static CancellationResultBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CancellationResultBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancellationResultBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CancellationResultBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_cancellation_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CancellationResultBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return (CancellationResultBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_cancellation_result, null, false, component);
  }
}
