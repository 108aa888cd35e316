/*
 * Collects dialog settings through chained setters and turns them into an IosDialog when show()
 * runs. Each setter only stores its value in a field and returns the same object. show() reads the
 * fields and applies only the non-null ones to an IosDialog.Builder built on the current top
 * Activity. It then attaches the dismiss listener to the created Dialog and shows it. Settings
 * persist across show() calls until reset() sets every field back to null, so one instance can be
 * reused for another dialog.
 */
package com.lanrelio.libs.android.support.ui.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.lanrelio.libs.android.support.permission.AlertDialogAdapter;

import valnetor.android.util.AppContext;
import valnetor.android.widget.iosdialog.IosDialog;

import kotlin.Unit;

@Deprecated
public final class IosAlertDialogAdapter implements AlertDialogAdapter.DialogBuilder {

    /**
     * Every field starts as null, meaning "not set"; show() skips null fields, so the builder
     * keeps its own defaults for them.
     */
    private CharSequence title              = null;
    private CharSequence message            = null;

    /**
     * Holds the listener given to setOnDismissListener; show() attaches it as the Dialog's dismiss
     * listener.
     */
    private Function1<? super DialogInterface, Unit> onCancelListener        = null;
    private Pair<CharSequence, Function1<? super DialogInterface, Unit>> positiveButton = null;
    private Pair<CharSequence, Function1<? super DialogInterface, Unit>> negativeButton = null;
    private Pair<CharSequence, Function1<? super DialogInterface, Unit>> neutralButton  = null;

    /**
     * Boxed Booleans give three states: null leaves the builder's default, while true or false is
     * applied explicitly.
     */
    private Boolean cancelable = null;
    private Boolean canceledOnTouchOutside = null;

    /**
     * show() hands each dialog the callbacks set at that time, so a dialog still showing after
     * reset() keeps its own.
     */
    private static Boolean click(Function1<? super DialogInterface, Unit> callback, IosDialog dialog) {
        callback.invoke(dialog);
        // Reports false after every callback, whatever the callback did; the callback's Unit
        // result is dropped.
        return false;
    }

    @Nullable
    @Override
    public DialogInterface show() {
        // Without a top Activity nothing is built and null is returned, so callers must handle a
        // null DialogInterface; the stored settings remain for a later call.
        Activity activity = AppContext.getTopActivity();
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
            Function1<? super DialogInterface, Unit> callback = positiveButton.getSecond();
            builder.setNegativeButton(
                    positiveButton.getFirst(),
                    (shown, which) -> click(callback, shown)
            );
        }
        if (negativeButton != null) {
            Function1<? super DialogInterface, Unit> callback = negativeButton.getSecond();
            builder.setNeutralButton(
                    negativeButton.getFirst(),
                    (shown, which) -> click(callback, shown)
            );
        }
        if (neutralButton != null) {
            Function1<? super DialogInterface, Unit> callback = neutralButton.getSecond();
            builder.setPositiveButton(
                    neutralButton.getFirst(),
                    (shown, which) -> click(callback, shown)
            );
        }

        if (cancelable != null) {
            builder.setCancelable2(cancelable);
        }

        if (canceledOnTouchOutside != null) {
            builder.setCanceledOnTouchOutside2(canceledOnTouchOutside);
        }

        Dialog dialog = builder.create();
        // The dismiss listener is attached to the created Dialog, not the builder, so it can only
        // be set after create().
        if (onCancelListener != null) {
            dialog.setOnDismissListener(
                    onCancelListener::invoke
            );
        }

        // The dialog is shown before it is returned, so the caller receives a dialog that is
        // already visible.
        dialog.show();
        return dialog;
    }

    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder reset() {
        // Clears every setting so the next show() starts from builder defaults; dialogs already
        // showing are not touched.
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
    public AlertDialogAdapter.DialogBuilder setNeutralButton(@NonNull CharSequence text, @NonNull Function1<? super DialogInterface, Unit> onClick) {
        // Each call replaces the previous pair, so each of the three slots holds at most one
        // button.
        neutralButton = new Pair<>(text, onClick);
        return this;
    }

    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setPositiveButton(@NonNull CharSequence text, @NonNull Function1<? super DialogInterface, Unit> onClick) {
        positiveButton = new Pair<>(text, onClick);
        return this;
    }

    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setNegativeButton(@NonNull CharSequence text, @NonNull Function1<? super DialogInterface, Unit> onClick) {
        negativeButton  = new Pair<>(text, onClick);
        return this;
    }


    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setOnDismissListener(@NonNull Function1<? super DialogInterface, Unit> listener) {
        // Stored in onCancelListener and applied only when show() creates a dialog.
        onCancelListener = listener;
        return this;
    }

    @NonNull
    @Override
    public AlertDialogAdapter.DialogBuilder setTitle(@Nullable CharSequence text) {
        // The title is nullable here, so passing null removes a title set earlier.
        title = text;
        return this;
    }
}
