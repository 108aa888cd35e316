/*
 * Static helpers that box each Kotlin primitive into its Java wrapper. Boolean and Byte go through
 * valueOf, which can hand back cached instances. The other six call constructors, so each of those
 * calls allocates a new object.
 */
package com.alipay.deviceid.module.support;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class PrimitiveBoxingKt {

@PublishedApi
@SinceKotlin(
    version = "1.3"
)
@NotNull
public static final Boolean boxBoolean(boolean value) {
    // Boolean.valueOf returns the shared TRUE or FALSE constant.
    return Boolean.valueOf(value);
}

@PublishedApi
@SinceKotlin(
    version = "1.3"
)
@NotNull
public static final Byte boxByte(byte value) {
    return Byte.valueOf(value);
}

@PublishedApi
@SinceKotlin(
    version = "1.3"
)
@NotNull
public static final Character boxChar(char value) {
    // new always yields a distinct object, so compare the results with equals, not ==.
    return new Character(value);
}

@PublishedApi
@SinceKotlin(
    version = "1.3"
)
@NotNull
public static final Double boxDouble(double value) {
    return new Double(value);
}

@PublishedApi
@SinceKotlin(
    version = "1.3"
)
@NotNull
public static final Float boxFloat(float value) {
    return new Float(value);
}

@PublishedApi
@SinceKotlin(
    version = "1.3"
)
@NotNull
public static final Integer boxInt(int value) {
    return new Integer(value);
}

@PublishedApi
@SinceKotlin(
    version = "1.3"
)
@NotNull
public static final Long boxLong(long value) {
    return new Long(value);
}

@PublishedApi
@SinceKotlin(
    version = "1.3"
)
@NotNull
public static final Short boxShort(short value) {
    return new Short(value);
}
}
