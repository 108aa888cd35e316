/*
 * Lazy item provider that also exposes a list of integer indices.
 */
package com.alipay.deviceid.module.support;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IndexProvider extends LazyItemProvider {
    @NotNull
    List<Integer> getIndices();
}
