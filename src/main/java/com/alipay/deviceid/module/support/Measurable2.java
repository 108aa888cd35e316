/*
 * Index navigator that can also be measured under packed constraints to produce a Placeable.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public interface Measurable2 extends IndexNavigator {
    @NotNull
    androidx.compose.ui.layout.Placeable measure(long constraints);
}
