package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface MeasurePolicy {
  void measure(@NotNull NodeWithChildren remoteFragmentNode, @NotNull Measurable length);
}
