/*
 * Result of measuring a layout: width, height, alignment line positions, and a step that places
 * the children.
 */
package com.alipay.deviceid.module.support;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface MeasureResult {
    int getWidth();

    int getHeight();

    @NotNull
    Map<androidx.compose.ui.layout.AlignmentLine, Integer> getAlignmentLines();

    void placeChildren();
}
