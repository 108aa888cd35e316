package com.alipay.deviceid.module.support;

import kotlin.SinceKotlin;

public final class MiscFunctionsKt {

    /**
     * Has an empty body, so calling it never has any effect.
     */
    @SinceKotlin(version = "1.6")
    public static final void noOp() {
    }
}
