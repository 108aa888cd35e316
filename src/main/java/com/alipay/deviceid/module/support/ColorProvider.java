/*
 * Composable hook that resolves a color given as a long with an alpha, taking the Composer and int
 * that composable calls carry.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.Nullable;

public interface ColorProvider {
    @Composable
    long resolveColor(long color, float alpha, @Nullable Composer composer, int i10);
}
