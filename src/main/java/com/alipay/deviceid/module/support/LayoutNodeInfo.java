/*
 * Read-only description of a Compose layout node: its parent, which may be null, and its children
 * as Measurables. It also gives minimum and maximum intrinsic width, attached and valid flags, and
 * the Density, LayoutDirection, ViewConfiguration and MeasurePolicy in effect for it.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LayoutNodeInfo {
    @Nullable
    LayoutNodeInfo getParent();

    @NotNull
    List<androidx.compose.ui.layout.Measurable> getChildren();

    int getMinIntrinsicWidth();

    int getMaxIntrinsicWidth();

    boolean isAttached();

    @NotNull
    Density getDensity();

    @NotNull
    LayoutDirection getLayoutDirection();

    @NotNull
    ViewConfiguration getViewConfiguration();

    boolean isValid();

    @NotNull
    androidx.compose.ui.layout.MeasurePolicy getMeasurePolicy();
}
