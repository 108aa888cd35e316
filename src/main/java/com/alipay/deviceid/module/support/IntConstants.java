/*
 * Holds a single shared int limit, set to 7.
 */
package com.alipay.deviceid.module.support;

public final class IntConstants {
    public static final int DEFAULT_LIMIT = 7;
}
