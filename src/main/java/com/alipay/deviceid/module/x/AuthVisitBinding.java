/*
 * Binds the privacy_ui_activity_auth_visit layout, whose root must be a ConstraintLayout, to eight
 * typed child fields. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child ID in order and only then calls the private constructor, so every public
 * field of a returned instance is non-null. A missing child stops binding with a
 * NullPointerException that names its ID.
 */
package com.alipay.deviceid.module.x;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.privacy.policy.R;
import valnetor.android.advert.view.CircleImageView;
import androidx.viewbinding.ViewBinding;

public final class AuthVisitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.btn_permission and typed as an AppCompatTextView, not a Button.
   */
  @NonNull
  public final AppCompatTextView btnPermission;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as CircleImageView, so the view at R.id.iv_icon must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final AppCompatTextView tvAuthPermission;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvRemoveTitle;

  @NonNull
  public final View viewLine;

  private AuthVisitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPermission, @NonNull ConstraintLayout clContent,
      @NonNull CircleImageView ivIcon, @NonNull LinearLayout llTitle,
      @NonNull AppCompatTextView tvAuthPermission, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvRemoveTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnPermission = btnPermission;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.llTitle = llTitle;
    this.tvAuthPermission = tvAuthPermission;
    this.tvDesc = tvDesc;
    this.tvRemoveTitle = tvRemoveTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand means the parent only supplies
    // LayoutParams. bind therefore receives the layout root rather than the parent, which the
    // inflater would return when attaching.
    View root = inflater.inflate(R.layout.privacy_ui_activity_auth_visit, parent, false);
    // Throws a NullPointerException here if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthVisitBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed check breaks out of this block with id left at the failing ID. The block's last
    // statement is a return, so the lines after it run only through a break.
    missingId: {
      id = R.id.btn_permission;
      AppCompatTextView btnPermission = rootView.findViewById(id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_auth_permission;
      AppCompatTextView tvAuthPermission = rootView.findViewById(id);
      if (tvAuthPermission == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_remove_title;
      AppCompatTextView tvRemoveTitle = rootView.findViewById(id);
      if (tvRemoveTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all child
      // lookups have passed.
      return new AuthVisitBinding((ConstraintLayout) rootView, btnPermission, clContent, ivIcon,
          llTitle, tvAuthPermission, tvDesc, tvRemoveTitle, viewLine);
    }
    // Example: a layout without view_line breaks out with id equal to R.id.view_line, and
    // getResourceName turns it into a name of the form package:id/view_line for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
