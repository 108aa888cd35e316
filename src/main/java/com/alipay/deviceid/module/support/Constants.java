/*
 * Holds a single private int constant, 11, visible only within this class.
 */
package com.alipay.deviceid.module.support;

public final class Constants {
    private static final int DEFAULT_VALUE = 11;
}
