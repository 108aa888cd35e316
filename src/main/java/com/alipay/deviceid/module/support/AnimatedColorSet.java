/*
 * Declares a Compose contract for the colors of a checkable control. Background, icon, indicator
 * and label each have a plain and a checked variant, and every color is returned as State. Callers
 * read that State inside composition, so a change in color triggers recomposition of whatever drew
 * it. The composer and changed arguments follow the Compose compiler's calling convention and are
 * supplied by the runtime.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public interface AnimatedColorSet {
    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> backgroundColor(boolean enabled, @Nullable androidx.compose.runtime.Composer composer, int changed);

    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> backgroundColorChecked(boolean enabled, @Nullable androidx.compose.runtime.Composer composer, int changed);

    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> iconColor(boolean enabled, @Nullable androidx.compose.runtime.Composer composer, int changed);

    /**
     * The checked icon and indicator colors also take an InteractionSource, so they can depend on it as
     * well as on enabled and checked.
     */
    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> iconColorChecked(boolean enabled, boolean checked, @NotNull androidx.compose.foundation.interaction.InteractionSource source, @Nullable androidx.compose.runtime.Composer composer, int changed);

    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> indicatorColor(boolean enabled, @Nullable androidx.compose.runtime.Composer composer, int changed);

    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> indicatorColorChecked(boolean enabled, boolean checked, @NotNull androidx.compose.foundation.interaction.InteractionSource source, @Nullable androidx.compose.runtime.Composer composer, int changed);

    /**
     * Among the plain variants, only the label color also receives the checked flag, so one call
     * can cover both states.
     */
    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> labelColor(boolean enabled, boolean checked, @Nullable androidx.compose.runtime.Composer composer, int changed);

    /**
     * Takes the same enabled and checked pair as the plain label color, without an
     * InteractionSource.
     */
    @Composable
    @NotNull
    androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> labelColorChecked(boolean enabled, boolean checked, @Nullable androidx.compose.runtime.Composer composer, int changed);
}
