/*
 * Holds a single static warmUp method whose body is empty, so calling it does nothing.
 */
package com.alipay.deviceid.module.support;

public final class WarmUpHelper {
    public static void warmUp() {
    }
}
