/*
 * Computes a long size from density, content size, layout direction and current size; @Immutable
 * tells Compose that implementations do not change.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Immutable;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import org.jetbrains.annotations.NotNull;

@Immutable
public interface LayoutSizeCalculator {
    long calculateSize(@NotNull Density density, long contentSize, @NotNull LayoutDirection layoutDirection, long currentSize);
}
