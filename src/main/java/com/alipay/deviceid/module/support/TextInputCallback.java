/*
 * Single-method callback that is handed a Compose EditingBuffer holding text input.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public interface TextInputCallback {
    void onTextInput(@NotNull androidx.compose.ui.text.input.EditingBuffer text);
}
