/*
 * Holds a library-only upper bound for sizes.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.RestrictTo;

/**
 * <p>Limit values.</p>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Limits {
    /**
     * Same value as Integer.MAX_VALUE.
     */
    public static final int MAX_SIZE = 2147483647;

    private Limits() {
    }
}
