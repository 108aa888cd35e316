/*
 * Provides a static run entry point that performs no work.
 */
package com.alipay.deviceid.module.support;

public final class EmptyInitializer {

    public static void run() {
        // Intentionally empty.
    }
}
