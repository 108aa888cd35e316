/*
 * Declares a dialog type that adds confirm and cancel callbacks, a dismiss mode and listener
 * setters to DialogInterface.
 */
package com.lanrelio.libs.android.cityroaming;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CityDialog extends DialogInterface {

    /**
     * Both callback setters return a CityDialog so calls can be chained; each accepts null.
     */
    @NotNull
    CityDialog setOnConfirm(@Nullable Function0<Unit> callback);

    @NotNull
    CityDialog setOnCancel(@Nullable Function0<Unit> callback);

    void setDismissMode(@Nullable CityDialog.DismissMode mode);

    void setOnDismissListener(@Nullable OnDismissListener listener);

    void setOnShowListener(@Nullable OnShowListener listener);

    void setOnCancelListener(@Nullable OnCancelListener listener);

    enum DismissMode {
        TOUCH_OUTSIDE,
        BACK_PRESSED,
        ALL
    }

}
