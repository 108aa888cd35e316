/*
 * Six private static conversions from byte, short, int, long, float and double to a long result.
 * The four integer forms call kotlin.f0.h, and the two floating forms call
 * UnsignedConversions.doubleToULong. Being private, none of them can be called from outside this
 * class.
 */
package com.alipay.deviceid.module.support;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.internal.InlineOnly;

public final class ULongConversionsKt {

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    private static final long byteToULong(byte b) {
        return kotlin.f0.h(b);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    private static final long shortToULong(short s) {
        return kotlin.f0.h(s);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    private static final long intToULong(int i) {
        return kotlin.f0.h(i);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    private static final long longToULong(long j) {
        return kotlin.f0.h(j);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    private static final long floatToULong(float f) {
        // float uses the same doubleToULong helper as the double overload below.
        return UnsignedConversions.doubleToULong(f);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    @InlineOnly
    private static final long doubleToULong(double d) {
        return UnsignedConversions.doubleToULong(d);
    }
}
