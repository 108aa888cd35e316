package com.alipay.deviceid.module.support;

public final class ScaleConstants {
    /**
     * A scale factor of one leaves sizes unchanged.
     */
    public static final float FULL_SCALE = 1f;
}
