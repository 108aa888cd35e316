/*
 * Declares a Compose contract that returns colors as observable State, chosen from enabled and
 * selected flags, so callers reading them recompose whenever a color changes.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public interface AnimatedColorProvider {
    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> getContentColor(boolean enabled, boolean selected, @Nullable androidx.compose.runtime.Composer composer, int changed);

    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> getDisabledColor(boolean enabled, boolean selected, @Nullable androidx.compose.runtime.Composer composer, int changed);

    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> getSelectedColor(boolean enabled, @Nullable androidx.compose.runtime.Composer composer, int changed);
}
