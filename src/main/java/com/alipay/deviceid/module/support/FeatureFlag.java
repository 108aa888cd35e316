package com.alipay.deviceid.module.support;

/** A flag that {@link FeatureFlags#isEnabled} is asked about (written from that caller; it uses no members). */
public interface FeatureFlag {
}
