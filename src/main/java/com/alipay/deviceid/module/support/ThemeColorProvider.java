/*
 * A stable Compose contract that yields a color as observable State for a given combination of
 * selected and pressed. The composer and changed parameters carry composition context.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Stable;
import androidx.compose.runtime.State;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public interface ThemeColorProvider {
    @Composable
    @NotNull
    State<androidx.compose.ui.graphics.Color> colorState(boolean selected, boolean pressed, @Nullable Composer $composer, int $changed);
}
