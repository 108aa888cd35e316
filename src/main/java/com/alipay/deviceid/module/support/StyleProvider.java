package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public interface StyleProvider {
    /**
     * Resolves a non-null style from the given state source during composition.
     */
    @Composable
    @NotNull
    StyleInstance getStyle(@NotNull StateSource source, @Nullable androidx.compose.runtime.h composer, int changed);
}
