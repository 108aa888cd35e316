package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;

@Stable
public interface MeasurePolicy {
    /**
     * Constraints arrive packed into one long, and the result must not be null.
     */
    @NotNull
    NodeWithChildren measure(@NotNull androidx.compose.ui.layout.q receiver, @NotNull Measurable measurable,
            long constraints);
}
