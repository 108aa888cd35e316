/*
 * Gives typed, final access to the views of the main_activity_account_cancellation_step layout, so
 * screen code can use them without findViewById lookups. The static inflate overloads build a new
 * view tree through ViewDataBinding.inflateInternal, while the bind overloads wrap a tree that
 * already exists. Each overload lacking a component argument fills in DataBindingUtil's default
 * component and delegates to its counterpart. Views reach the fields only through the protected
 * constructor, which a concrete subclass such as AccountCancellationStepContentBinding calls after
 * locating every view, and they never change afterwards.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrelio.libs.android.account.ui.R;

public abstract class AccountCancellationStepBinding extends ViewDataBinding {

  /**
   * Each argument is stored in the field of the same name, so argument position alone decides the
   * wiring: swapping two arguments of one type, such as two of the FrameLayout lines, still
   * compiles and runs but attaches the wrong view to each field.
   */
  protected AccountCancellationStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, MaterialButton btnNext, AppCompatImageView ivYzmCode,
      AppCompatEditText yzmValue, LinearLayout layout, NestedScrollView nsvContent,
      RelativeLayout rlOther, RelativeLayout rlPhone, RelativeLayout rlPicCode,
      RelativeLayout rlSmsCode, RelativeLayout rlTxYzm, MaterialToolbar toolbar,
      AppCompatEditText insValue, AppCompatTextView tvLenght, AppCompatTextView tvName,
      AppCompatTextView tvNameValue, AppCompatTextView tvPhone, AppCompatTextView tvPhoneValue,
      AppCompatTextView tvSelectType, AppCompatButton sendCode, AppCompatTextView tvYzmCode,
      AppCompatEditText tvYzmValue, FrameLayout viewLine1, FrameLayout viewLine2,
      FrameLayout viewLine3, FrameLayout viewLine4, FrameLayout viewLine5) {
    // The local field count sizes ViewDataBinding's table of observed fields; the subclass shown
    // passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.ivYzmCode = ivYzmCode;
    this.yzmValue = yzmValue;
    this.layout = layout;
    this.nsvContent = nsvContent;
    this.rlOther = rlOther;
    this.rlPhone = rlPhone;
    this.rlPicCode = rlPicCode;
    this.rlSmsCode = rlSmsCode;
    this.rlTxYzm = rlTxYzm;
    this.toolbar = toolbar;
    this.insValue = insValue;
    this.tvLenght = tvLenght;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvPhone = tvPhone;
    this.tvPhoneValue = tvPhoneValue;
    this.tvSelectType = tvSelectType;
    this.sendCode = sendCode;
    this.tvYzmCode = tvYzmCode;
    this.tvYzmValue = tvYzmValue;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
  }

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final AppCompatImageView ivYzmCode;

  @NonNull
  public final AppCompatEditText yzmValue;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlPicCode;

  @NonNull
  public final RelativeLayout rlSmsCode;

  @NonNull
  public final RelativeLayout rlTxYzm;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatEditText insValue;

  @NonNull
  public final AppCompatTextView tvLenght;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameValue;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneValue;

  @NonNull
  public final AppCompatTextView tvSelectType;

  @NonNull
  public final AppCompatButton sendCode;

  @NonNull
  public final AppCompatTextView tvYzmCode;

  @NonNull
  public final AppCompatEditText tvYzmValue;

  @NonNull
  public final FrameLayout viewLine1;

  @NonNull
  public final FrameLayout viewLine2;

  @NonNull
  public final FrameLayout viewLine3;

  @NonNull
  public final FrameLayout viewLine4;

  @NonNull
  public final FrameLayout viewLine5;

  /**
   * Creates a detached copy of the layout, with no parent and nothing attached, by going through
   * the component overload below.
   */
  @NonNull
  public static AccountCancellationStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountCancellationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no layout params from a
    // container, and the caller must add it to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_account_cancellation_step, null, false, component);
  }

  /**
   * When attachToRoot is true the new tree is added to root, which also supplies layout params;
   * when false, root only supplies those params, and root may be null.
   */
  @NonNull
  public static AccountCancellationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountCancellationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity_account_cancellation_step, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static AccountCancellationStepBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountCancellationStepBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id, which creates the binding
    // for the view; the general result is cast down to this type.
    return (AccountCancellationStepBinding)bind(component, view, R.layout.main_activity_account_cancellation_step);
  }
}
