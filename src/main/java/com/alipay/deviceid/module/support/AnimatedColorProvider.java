package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each getter is composable and takes the composer and changed flags that Compose passes through.
 */
@Stable
public interface AnimatedColorProvider {
    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> getContentColor(boolean enabled, boolean selected, @Nullable androidx.compose.runtime.h composer, int changed);

    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> getDisabledColor(boolean enabled, boolean selected, @Nullable androidx.compose.runtime.h composer, int changed);

    /**
     * Unlike the other two getters, this one depends only on enabled.
     */
    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> getSelectedColor(boolean enabled, @Nullable androidx.compose.runtime.h composer, int changed);
}
