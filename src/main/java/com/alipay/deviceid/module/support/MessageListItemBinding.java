/*
 * Binds the message list item layout to typed view fields. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * each required child by ID and stops at the first one that is absent; otherwise it builds the
 * binding through the private constructor. The root itself is a SwipeMenuLayout and also fills
 * itemMessage, so root and itemMessage are the same view.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.message.ui.R;
import com.lanrelio.libs.android.message.ui.view.SwipeMenuLayout;

public final class MessageListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout root;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final ConstraintLayout itemContent;

  /**
   * This is the same object as root; bind takes it from the root view rather than by ID lookup.
   */
  @NonNull
  public final SwipeMenuLayout itemMessage;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private MessageListItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull ConstraintLayout itemContent,
      @NonNull SwipeMenuLayout itemMessage, @NonNull ImageView ivRemind, @NonNull Space space,
      @NonNull TextView tvContent, @NonNull TextView tvDelete, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.checkboxSelect = checkboxSelect;
    this.itemContent = itemContent;
    this.itemMessage = itemMessage;
    this.ivRemind = ivRemind;
    this.space = space;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards ensures bind always receives the
    // inflated item rather than the parent.
    View root = inflater.inflate(R.layout.message_ui_adapter_message_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the exception
    // below.
    missingId: {
      id = R.id.checkbox_select;
      CheckBox checkboxSelect = (CheckBox) rootView.findViewById(id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.item_content;
      ConstraintLayout itemContent = (ConstraintLayout) rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      // The root view is cast, not found by ID; a root that is not a SwipeMenuLayout throws
      // ClassCastException here.
      SwipeMenuLayout itemMessage = (SwipeMenuLayout) rootView;

      id = R.id.iv_remind;
      ImageView ivRemind = (ImageView) rootView.findViewById(id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MessageListItemBinding((SwipeMenuLayout) rootView, checkboxSelect, itemContent,
          itemMessage, ivRemind, space, tvContent, tvDelete, tvTime, tvTitle);
    }
    // getResourceName turns the ID into a readable name for the message, of the form
    // package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
