/*
 * Binds the edit, guide line, reduce and store children of the lib_sc_style_c15_dialog layout to
 * typed fields under a ConstraintLayout root. inflate creates the layout without attaching it,
 * adds it to the parent only when asked, then passes the root to bind. bind checks each id in
 * order and throws on the first child it cannot find.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;

public final class LibScStyleC15DialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final View guideLine;

  @NonNull
  public final ImageView reduce;

  @NonNull
  public final ImageView store;

  private LibScStyleC15DialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView edit,
      @NonNull View guideLine, @NonNull ImageView reduce, @NonNull ImageView store) {
    this.rootView = rootView;
    this.edit = edit;
    this.guideLine = guideLine;
    this.reduce = reduce;
    this.store = store;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibScStyleC15DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibScStyleC15DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_sc_style_c15_dialog, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it; the
    // inflater itself is always told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibScStyleC15DialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.guide_line;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.reduce;
      ImageView reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      id = R.id.store;
      ImageView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new LibScStyleC15DialogBinding((ConstraintLayout) rootView, edit, guideLine, reduce,
          store);
    }
    // Turns the failing id into its resource name; for example, a missing store view leaves id
    // equal to R.id.store.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
