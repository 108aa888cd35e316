/*
 * Binds the JS prompt layout, an input field plus a message text, to typed fields. inflate loads
 * the layout unattached, adds it to the parent only on request and returns bind's result. bind
 * needs both children present and a LinearLayout root.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import valnetor.android.webcontainer.R;

/**
 * The prompt for JS.
 *
 */
public final class JsPromptBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvMessage;

  private JsPromptBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JsPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JsPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, so the root returned is the layout's own root.
    View root = inflater.inflate(R.layout.webcontainer_core_js_prompt, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JsPromptBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the missing view's id for the message
    // below.
    missingId: {
      id = R.id.et_input;
      EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // tvMessage is filled from the view with id support_ui_dialog_ios_tv_message.
      id = R.id.support_ui_dialog_ios_tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new JsPromptBinding((LinearLayout) rootView, etInput, tvMessage);
    }
    // getResourceName turns the numeric id into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
