/*
 * Converts a value of type T to D, given the Kotlin property passed as type.
 */
package com.alipay.deviceid.module.support;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(
        version = "1.4"
)
public interface ValueConverter<T, D> {
    D convert(T value, @NotNull kotlin.reflect.KProperty<?> type);
}
