/*
 * Compose contract that creates an indication instance for an interaction source, so the drawn
 * feedback can follow that source's interactions.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public interface StyleProvider {
    @Composable
    @NotNull
    androidx.compose.foundation.IndicationInstance getStyle(@NotNull androidx.compose.foundation.interaction.InteractionSource source, @Nullable androidx.compose.runtime.Composer composer, int changed);
}
