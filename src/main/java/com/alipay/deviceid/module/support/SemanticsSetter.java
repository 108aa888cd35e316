/*
 * Sets a typed value for a Compose semantics property key, where the key's type parameter fixes
 * the value's type.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public interface SemanticsSetter {
    <T> void setSemanticsValue(@NotNull androidx.compose.ui.semantics.SemanticsPropertyKey<T> key, T value);
}
