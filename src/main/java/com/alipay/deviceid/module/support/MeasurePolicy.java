/*
 * Declares two measure overloads: one fills a node from a Measurable2, and the other builds a new
 * node from a Compose MeasureScope, a Measurable2 and long constraints.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;

@Stable
public interface MeasurePolicy {
  void measure(@NotNull NodeWithChildren remoteFragmentNode, @NotNull Measurable2 length);

    @NotNull
    NodeWithChildren measure(@NotNull androidx.compose.ui.layout.MeasureScope receiver, @NotNull Measurable2 measurable,
            long constraints);
}
