/*
 * Holds six empty static methods, each annotated with SinceKotlin. Calling any of them has no
 * effect.
 */
package com.alipay.deviceid.module.support;

import kotlin.SinceKotlin;

public final class ReservedKt {
    @SinceKotlin(version = "1.1")
    public static void reserved1() {
    }

    @SinceKotlin(version = "1.1")
    public static void reserved2() {
    }

    @SinceKotlin(version = "1.1")
    public static void reserved3() {
    }

    @SinceKotlin(version = "1.1")
    public static void reserved4() {
    }

    @SinceKotlin(version = "1.1")
    public static void reserved5() {
    }

    @SinceKotlin(version = "1.1")
    public static void reserved6() {
    }
}
