/*
 * Property-like, callable mapping from key to value, with access to a per-key delegate and a
 * nested getter type.
 */
package com.alipay.deviceid.module.support;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MutableValueMap<T, V> extends kotlin.reflect.KProperty<V>, kotlin.jvm.functions.Function1<T, V> {

    @NotNull
    MutableEntries<T, V> getEntries();

    V get(T key);

    @SinceKotlin(version = "1.1")
    @Nullable Object getDelegate(T t);

    public interface MutableEntries<T, V>
            extends kotlin.reflect.KProperty.Getter<V>, kotlin.jvm.functions.Function1<T, V> {
    }
}
