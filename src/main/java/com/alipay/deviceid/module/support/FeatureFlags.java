/*
 * Reports every feature flag as disabled, whatever flag is passed.
 */
package com.alipay.deviceid.module.support;

public final class FeatureFlags {
    public static boolean isEnabled(FeatureFlag flag) {
        return false;
    }
}
