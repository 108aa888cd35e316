package com.lanrelio.libs.android.support.ui.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.deviceid.module.support.ij0;
import com.alipay.deviceid.module.support.us1;
import com.lanrelio.libs.android.support.permission.AlertDialogAdapter;

import valnetor.android.util.AppContext;
import valnetor.android.widget.iosdialog.IosDialog;

import kotlin.l0;

/**
 * Holds dialog settings and builds a new IosDialog on the current activity each time show() runs.
 * reset() clears the settings so the builder can be reused.
 */
@Deprecated
public final class IosAlertDialogAdapter implements AlertDialogAdapter.DialogBuilder {

    private CharSequence title              = null;
    private CharSequence message            = null;

    private ij0<? super DialogInterface, l0> onCancelListener        = null;
    private us1<CharSequence, ij0<? super DialogInterface, l0>> positiveButton = null;
    private us1<CharSequence, ij0<? super DialogInterface, l0>> negativeButton = null;
    private us1<CharSequence, ij0<? super DialogInterface, l0>> neutralButton  = null;

    /**
     * Null means the setter was never called, so the builder keeps its own default for that flag.
     */
    private Boolean cancelable = null;
    private Boolean canceledOnTouchOutside = null;

    /**
     * Registered in show() only when positiveButton is non-null.
     */
    private Boolean onPositiveClick(IosDialog dialog, Integer which) {
        positiveButton.f().h(dialog);
        return false;
    }
    private Boolean onNegativeClick(IosDialog dialog, Integer which) {
        negativeButton.f().h(dialog);
        return false;
    }
    private Boolean onNeutralClick(IosDialog dialog, Integer which) {
        neutralButton.f().h(dialog);
        return false;
    }
    private void onCancel(DialogInterface dialog) {
        onCancelListener.h(dialog);
    }

    @Nullable
    @Override
    public DialogInterface show() {
        // With no current activity nothing is built and null is returned, so callers must handle a
        // null result.
        Activity activity = AppContext.getCurrentActivity();
        if (activity == null) {
            return null;
        }
        IosDialog.Builder builder = new IosDialog.Builder(activity);

        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveButton != null) {
            builder.setNegativeButton(
                    positiveButton.e(),
                    this::onPositiveClick
            );
        }
        if (negativeButton != null) {
            builder.setNeutralButton(
                    negativeButton.e(),
                    this::onNegativeClick
            );
        }
        if (neutralButton != null) {
            builder.setPositiveButton(
                    neutralButton.e(),
                    this::onNeutralClick
            );
        }

        if (cancelable != null) {
            builder.setCancelable2(cancelable);
        }

        if (canceledOnTouchOutside != null) {
            builder.setCanceledOnTouchOutside2(canceledOnTouchOutside);
        }

        Dialog dialog = builder.create();
        // The cancel listener is attached to the created Dialog, not the builder, so it can only
        // be set after create().
        if (onCancelListener != null) {
            dialog.setOnCancelListener(
                    this::onCancel
            );
        }

        dialog.show();
        return dialog;
    }

    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder reset() {
        // Every field, including the Boolean flags, goes back to null, so a later show() falls
        // back to builder defaults for anything not set again.
        title = null;
        message = null;
        onCancelListener = null;
        positiveButton = null;
        negativeButton = null;
        neutralButton  = null;
        cancelable = null;
        canceledOnTouchOutside = null;
        return this;
    }

    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setMessage(@NonNull CharSequence text) {
        message = text;
        return this;
    }


    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }


    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setNeutralButton(@NonNull CharSequence text, @NonNull ij0<? super DialogInterface, l0> onClick) {
        // Calling a button setter again replaces both the earlier label and the earlier callback.
        neutralButton = new us1<>(text, onClick);
        return this;
    }

    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setPositiveButton(@NonNull CharSequence text, @NonNull ij0<? super DialogInterface, l0> onClick) {
        positiveButton = new us1<>(text, onClick);
        return this;
    }

    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setNegativeButton(@NonNull CharSequence text, @NonNull ij0<? super DialogInterface, l0> onClick) {
        negativeButton  = new us1<>(text, onClick);
        return this;
    }


    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setOnCancelListener(@NonNull ij0<? super DialogInterface, l0> listener) {
        onCancelListener = listener;
        return this;
    }

    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setTitle(@Nullable CharSequence text) {
        title = text;
        return this;
    }
}
