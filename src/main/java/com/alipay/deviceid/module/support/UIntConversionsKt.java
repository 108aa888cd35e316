/*
 * Private inline-only helpers, one per primitive type, each returning an int by delegating to a
 * conversion routine. The byte, short, int and long versions go through one shared call, while the
 * double and float versions use UnsignedConversions.
 */
package com.alipay.deviceid.module.support;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.internal.InlineOnly;

public final class UIntConversionsKt {
    @InlineOnly
    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    private static int uintFromByte(byte b) {
        // The byte is widened to int with sign extension before the call, so -1 arrives as -1, not
        // 255.
        return kotlin.d0.h(b);
    }

    @InlineOnly
    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    private static int uintFromDouble(double d) {
        return UnsignedConversions.toUInt(d);
    }

    @InlineOnly
    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    private static int uintFromFloat(float f) {
        return UnsignedConversions.toUInt(f);
    }

    @InlineOnly
    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    private static int uintFromInt(int i) {
        return kotlin.d0.h(i);
    }

    @InlineOnly
    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    private static int uintFromLong(long l) {
        // The cast keeps only the low 32 bits, so 4294967301L (2^32 + 5) arrives as 5.
        return kotlin.d0.h((int) l);
    }

    @InlineOnly
    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    private static int uintFromShort(short s) {
        // The short is sign-extended, so (short) -2 arrives as -2.
        return kotlin.d0.h(s);
    }
}
