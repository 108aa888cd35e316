/*
 * Describes a Kotlin reflective property that is read from two receivers of types D and E and can
 * also be invoked as a two-argument function. Its getter keeps the same two-argument shape.
 */
package com.alipay.deviceid.module.support;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BinaryProperty<D, E, V> extends kotlin.reflect.KProperty<V>, kotlin.jvm.functions.Function2<D, E, V> {
    V get(D p1, E p2);

    @SinceKotlin(version = "1.1")
    @Nullable
    Object callSuspend(D p1, E p2);

    @NotNull
    Getter<D, E, V> getter();

    interface Getter<D, E, V> extends kotlin.reflect.KProperty.Getter<V>, kotlin.jvm.functions.Function2<D, E, V> {
    }
}
