/*
 * Callback contract for a view's input lifecycle: window token changes, layout bounds, attach and
 * detach, and extracted-text updates that carry a token.
 */
package com.alipay.deviceid.module.support;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InputViewCallback {
    void onWindowTokenChanged(@Nullable IBinder token);

    void onLayout(@NotNull View view, int left, int top, int right, int bottom);

    void onViewAttached(@NotNull View view);

    void onExtractedTextUpdated(@NotNull View view, int token, @NotNull ExtractedText text);

    void onViewDetached(@NotNull View view);
}
