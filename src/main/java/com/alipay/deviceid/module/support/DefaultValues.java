/*
 * Holds one shared integer constant, DEFAULT_VALUE, equal to 1.
 */
package com.alipay.deviceid.module.support;

public class DefaultValues {
    public static final int DEFAULT_VALUE = 1;
}
