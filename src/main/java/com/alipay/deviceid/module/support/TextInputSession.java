/*
 * Contract for an input session on a text field. startInput begins the session with a value, IME
 * options and callbacks for edit commands and IME actions. updateState, notifyFocusedRect and the
 * two keyboard methods act on the running session, and stopInput ends it.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TextInputSession {
    
    void hideSoftwareKeyboard();
    
    void showSoftwareKeyboard();

    
    void notifyFocusedRect(@NotNull Rect rect);

    
    void updateState(@Nullable TextFieldValue oldValue, @NotNull TextFieldValue newValue);

    
    void startInput(@NotNull TextFieldValue value, @NotNull ImeOptions imeOptions, @NotNull Function1<? super List<? extends TextInputCallback>, Unit> onEditCommand, @NotNull Function1<? super ImeAction, Unit> onImeActionPerformed);

    
    void stopInput();
}
