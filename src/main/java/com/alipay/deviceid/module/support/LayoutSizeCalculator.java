package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Immutable;
import androidx.compose.ui.unit.l;
import androidx.compose.ui.unit.o;

import org.jetbrains.annotations.NotNull;

@Immutable
public interface LayoutSizeCalculator {
    long calculateSize(@NotNull l density, long contentSize, @NotNull o layoutDirection, long currentSize);
}
