/*
 * Binds the views of the unregister_activity_account_cancellation_step layout to typed fields, so
 * callers reach each child without doing their own lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind resolves all twenty-one child IDs in a fixed order and only
 * then passes them, with the root, to the private constructor. If the layout lacks any of these
 * IDs, bind throws before a binding object exists, so every public field of a returned instance is
 * non-null.
 */
package com.alipay.deviceid.module.x;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.unregister.R;

public final class AccountCancellationStepBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root view to LinearLayout, so
   * the layout must have a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivYzmCode;

  /**
   * Bound from R.id.iv_yzm_value and typed as an AppCompatEditText, not an image view, so text can
   * be read from it or set on it.
   */
  @NonNull
  public final AppCompatEditText ivYzmValue;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlPicCode;

  @NonNull
  public final RelativeLayout rlSmsCode;

  @NonNull
  public final RelativeLayout rlTxYzm;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameValue;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneValue;

  /**
   * Bound from R.id.tv_send_code and typed as an AppCompatButton, not an AppCompatTextView, so
   * code that casts it to AppCompatTextView fails.
   */
  @NonNull
  public final AppCompatButton tvSendCode;

  @NonNull
  public final AppCompatTextView tvYzmCode;

  @NonNull
  public final AppCompatEditText tvYzmValue;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * the layout. It stores each reference as given, with no checks of its own.
   */
  private AccountCancellationStepBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivYzmCode, @NonNull AppCompatEditText ivYzmValue,
      @NonNull LinearLayout layout, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlPicCode, @NonNull RelativeLayout rlSmsCode,
      @NonNull RelativeLayout rlTxYzm, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNameValue, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvPhoneValue, @NonNull AppCompatButton tvSendCode,
      @NonNull AppCompatTextView tvYzmCode, @NonNull AppCompatEditText tvYzmValue,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view5) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clTitle = clTitle;
    this.ivLeft = ivLeft;
    this.ivYzmCode = ivYzmCode;
    this.ivYzmValue = ivYzmValue;
    this.layout = layout;
    this.rlPhone = rlPhone;
    this.rlPicCode = rlPicCode;
    this.rlSmsCode = rlSmsCode;
    this.rlTxYzm = rlTxYzm;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvPhone = tvPhone;
    this.tvPhoneValue = tvPhoneValue;
    this.tvSendCode = tvSendCode;
    this.tvYzmCode = tvYzmCode;
    this.tvYzmValue = tvYzmValue;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's own layout_ attributes
   * produce no LayoutParams, and the caller must attach the returned root itself.
   */
  @NonNull
  public static AccountCancellationStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCancellationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies LayoutParams. Attaching is
    // done explicitly below, so bind receives the inflated root rather than the parent, which the
    // inflater would return when attaching.
    View root = inflater.inflate(R.layout.unregister_activity_account_cancellation_step, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCancellationStepBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call, with id
    // still holding the ID that failed. The block ends in a return, so control reaches the lines
    // after it only through a break.
    missingId: {
      id = R.id.btn_next;
      // View.findViewById checks the root itself before its descendants, so an ID placed on the
      // root would also satisfy this lookup.
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_yzm_code;
      AppCompatImageView ivYzmCode = rootView.findViewById(id);
      if (ivYzmCode == null) {
        break missingId;
      }

      id = R.id.iv_yzm_value;
      AppCompatEditText ivYzmValue = rootView.findViewById(id);
      if (ivYzmValue == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_pic_code;
      RelativeLayout rlPicCode = rootView.findViewById(id);
      if (rlPicCode == null) {
        break missingId;
      }

      id = R.id.rl_sms_code;
      RelativeLayout rlSmsCode = rootView.findViewById(id);
      if (rlSmsCode == null) {
        break missingId;
      }

      id = R.id.rl_tx_yzm;
      RelativeLayout rlTxYzm = rootView.findViewById(id);
      if (rlTxYzm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      AppCompatTextView tvNameValue = rootView.findViewById(id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      AppCompatTextView tvPhoneValue = rootView.findViewById(id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      AppCompatButton tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_yzm_code;
      AppCompatTextView tvYzmCode = rootView.findViewById(id);
      if (tvYzmCode == null) {
        break missingId;
      }

      id = R.id.tv_yzm_value;
      AppCompatEditText tvYzmValue = rootView.findViewById(id);
      if (tvYzmValue == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even after every
      // child lookup has succeeded.
      return new AccountCancellationStepBinding((LinearLayout) rootView, btnNext, clTitle, ivLeft,
          ivYzmCode, ivYzmValue, layout, rlPhone, rlPicCode, rlSmsCode, rlTxYzm, tvName,
          tvNameValue, tvPhone, tvPhoneValue, tvSendCode, tvYzmCode, tvYzmValue, view1, view2,
          view3, view5);
    }
    // Example: if btn_next and cl_title are found but iv_left is not, id holds R.id.iv_left here
    // and the message carries its full name, of the form package:id/iv_left. getResourceName
    // itself throws Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
