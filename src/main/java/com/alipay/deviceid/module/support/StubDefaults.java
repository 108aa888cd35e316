/*
 * Static fallbacks that ignore every argument. The nullReturn methods return null as whatever T
 * the caller expects, the zeroReturn methods return 0, and doNothing and ignoreObject return
 * nothing. Within each family the variants differ only in their parameter lists, giving one method
 * per argument shape a call site may pass.
 */
package com.alipay.deviceid.module.support;

import kotlin.SinceKotlin;

@SinceKotlin(
        version = "1.2"
)
public class StubDefaults {
    /**
     * T is inferred at the call site, so the null fits any reference type; assigning the result to
     * a primitive unboxes it and throws a NullPointerException.
     */
    public static <T> T nullReturn(int mask) {
        return null;
    }

    public static <T> T nullReturnWide(int mask, long v1, long v2, Object v3) {
        return null;
    }

    public static <T> T nullReturnLong(int mask, long v1, Object v2) {
        return null;
    }

    public static <T> T nullReturnPair(int mask, Object v1, Object v2) {
        return null;
    }

    public static <T> T nullReturnQuad(int mask, Object v1, Object v2, Object v3, Object v4) {
        return null;
    }

    public static <T> T nullReturnObject(Object v1) {
        return null;
    }

    public static int zeroReturn(int mask) {
        return 0;
    }

    public static int zeroReturnWide(int mask, long v1, long v2, Object v3) {
        return 0;
    }

    public static int zeroReturnLong(int mask, long v1, Object v2) {
        return 0;
    }

    public static int zeroReturnPair(int mask, Object v1, Object v2) {
        return 0;
    }

    public static int zeroReturnQuad(int mask, Object v1, Object v2, Object v3, Object v4) {
        return 0;
    }

    public static int zeroReturnObject(Object v1) {
        return 0;
    }

    /**
     * mask is accepted and unused, like the mask parameters throughout this class.
     */
    public static void doNothing(int mask) {
    }

    public static void ignoreObject(Object o) {
    }

}
