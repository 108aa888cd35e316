/*
 * Binds the account_include_header layout to typed fields. The inflate overloads create the view
 * tree and hand it to bind. bind looks up the left image, the title text and the divider by id. It
 * returns a binding holding all three, or throws naming the first id it could not find. The root
 * must be a RelativeLayout, and each field is set once in the private constructor.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.account.ui.R;

public final class AccountHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView titleText;

  /**
   * Kept as a plain View because bind does not cast the view_line0 lookup.
   */
  @NonNull
  public final View divider;

  private AccountHeaderBinding(@NonNull RelativeLayout root, @NonNull ImageView leftImage,
      @NonNull TextView titleText, @NonNull View divider) {
    this.root = root;
    this.leftImage = leftImage;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attachment, when
    // asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_include_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed, so the error message names that view; a
    // missing title reports textView_title.
    missingId: {
      id = R.id.imageView_left;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_line0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new AccountHeaderBinding((RelativeLayout) rootView, leftImage, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
