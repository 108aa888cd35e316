/*
 * View binding for a ConstraintLayout dialog layout with two text views. inflate builds the layout
 * and passes its root to bind, which looks up both views by ID and returns them with the root, or
 * throws if either is absent.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.unregister.R;

public final class DialogAccountSuccessBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBackHome;

  @NonNull
  public final AppCompatTextView tvDesc;

  private DialogAccountSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBackHome, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.unregister_dialog_account_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and id is left at the first missing one when a check breaks out of the
    // block.
    missingId: {
      id = R.id.btn_back_home;
      AppCompatTextView btnBackHome = rootView.findViewById(id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogAccountSuccessBinding((ConstraintLayout) rootView, btnBackHome, tvDesc);
    }
    // getResourceName turns the integer ID into its resource name, so the message reads as
    // package:type/name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
