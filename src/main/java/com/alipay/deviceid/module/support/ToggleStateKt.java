/*
 * Maps a boolean to Compose's ToggleableState, true to On and false to Off; Indeterminate is never
 * returned.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.ui.state.ToggleableState;

import org.jetbrains.annotations.NotNull;

public final class ToggleStateKt {
    @NotNull
    public static final ToggleableState toToggleState(boolean _this) {
        return _this ? ToggleableState.On : ToggleableState.Off;
    }
}
