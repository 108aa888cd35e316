/*
 * Binds the five required child views of the message-type adapter item layout to typed fields.
 * Creation runs from inflate to inflateWithParent to bind, which checks each id in turn and throws
 * NullPointerException naming the first view not found. getRoot returns the ConstraintLayout root.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.message.ui.R;

public final class MessageUiAdapterMessageTypeBinding implements androidx.viewbinding.ViewBinding {
   /**
    * This is the item root, which getRoot returns. bind requires it to be a ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView avatarImage;

   @NonNull
   public final Space spacer;

   @NonNull
   public final TextView contentText;

   @NonNull
   public final TextView timeText;

   @NonNull
   public final TextView titleText;

   private MessageUiAdapterMessageTypeBinding(@NonNull ConstraintLayout rootView,
       @NonNull ImageView avatarImage, @NonNull Space spacer, @NonNull TextView contentText,
       @NonNull TextView timeText, @NonNull TextView titleText) {
     this.rootView = rootView;
     this.avatarImage = avatarImage;
     this.spacer = spacer;
     this.contentText = contentText;
     this.timeText = timeText;
     this.titleText = titleText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MessageUiAdapterMessageTypeBinding inflate(@NonNull LayoutInflater inflater) {
     return inflateWithParent(inflater, null, false);
   }

   @NonNull
   public static MessageUiAdapterMessageTypeBinding inflateWithParent(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is used here only for layout parameters. Attaching happens below when requested,
     // so bind always receives the item root.
     View root = inflater.inflate(R.layout.message_ui_adapter_message_type, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MessageUiAdapterMessageTypeBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.iv_img;
       // findViewById takes its type from this variable. A view of another class under this id
       // throws ClassCastException at this assignment, while a missing view gives null.
       ImageView avatarImage = rootView.findViewById(id);
       if (avatarImage == null) {
         break missingId;
       }

       id = R.id.space;
       Space spacer = rootView.findViewById(id);
       if (spacer == null) {
         break missingId;
       }

       id = R.id.tv_content;
       TextView contentText = rootView.findViewById(id);
       if (contentText == null) {
         break missingId;
       }

       // If the layout lacks tv_time, the three earlier checks pass. id then holds R.id.tv_time
       // when the block exits, and the exception names that view.
       id = R.id.tv_time;
       TextView timeText = rootView.findViewById(id);
       if (timeText == null) {
         break missingId;
       }

       id = R.id.tv_title;
       TextView titleText = rootView.findViewById(id);
       if (titleText == null) {
         break missingId;
       }

       // The binding is built only after all five views were found. The root cast requires a
       // ConstraintLayout.
       return new MessageUiAdapterMessageTypeBinding((ConstraintLayout) rootView, avatarImage,
           spacer, contentText, timeText, titleText);
     }
     // This is reached only through a break, with id holding the first missing view's id.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
