/*
 * Tells composable code whether the system is currently in dark theme.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ReadOnlyComposable;

import org.jetbrains.annotations.Nullable;

public final class ComposeThemeKt {
    @Composable
    @ReadOnlyComposable
    public static final boolean isInDarkMode(@Nullable Composer composer, int changed) {
        // The caller's changed mask is not forwarded; 0 is passed to the system query.
        return androidx.compose.foundation.DarkThemeKt.isSystemInDarkTheme(composer, 0);
    }
}
