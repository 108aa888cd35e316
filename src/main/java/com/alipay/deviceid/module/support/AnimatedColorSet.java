package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method is composable, returns a non-null provided color, and receives the composer and
 * changed flags from Compose.
 */
@Stable
public interface AnimatedColorSet {
    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> backgroundColor(boolean enabled, @Nullable androidx.compose.runtime.h composer, int changed);

    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> backgroundColorChecked(boolean enabled, @Nullable androidx.compose.runtime.h composer, int changed);

    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> iconColor(boolean enabled, @Nullable androidx.compose.runtime.h composer, int changed);

    /**
     * The checked icon and indicator colors also take a StateSource, so they can depend on it as
     * well as on enabled and checked.
     */
    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> iconColorChecked(boolean enabled, boolean checked, @NotNull StateSource source, @Nullable androidx.compose.runtime.h composer, int changed);

    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> indicatorColor(boolean enabled, @Nullable androidx.compose.runtime.h composer, int changed);

    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> indicatorColorChecked(boolean enabled, boolean checked, @NotNull StateSource source, @Nullable androidx.compose.runtime.h composer, int changed);

    /**
     * Both label variants take checked; the background variants do not.
     */
    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> labelColor(boolean enabled, boolean checked, @Nullable androidx.compose.runtime.h composer, int changed);

    @Composable
    @NotNull
    ProvidedValue<androidx.compose.ui.graphics.y> labelColorChecked(boolean enabled, boolean checked, @Nullable androidx.compose.runtime.h composer, int changed);
}
