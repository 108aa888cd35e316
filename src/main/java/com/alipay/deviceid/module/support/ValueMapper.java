/*
 * Converts a value of type T to V, given a Kotlin property reference.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public interface ValueMapper<T,V>{V transform(T c,@NotNull() kotlin.reflect.KProperty<?> type);
}
