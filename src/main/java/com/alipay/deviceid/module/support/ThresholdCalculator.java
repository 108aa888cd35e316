/*
 * Computes a float threshold from the screen density, a full width and a button width, for
 * experimental Compose Material code.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.material.ExperimentalMaterialApi;
import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;

@ExperimentalMaterialApi
@Stable
public interface ThresholdCalculator {

    public abstract float calculateThreshold(@NotNull androidx.compose.ui.unit.Density density, float fullWidth, float buttonWidth);

}
