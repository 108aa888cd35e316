package com.alipay.deviceid.module.support;

/**
 * The host half that LegacyResultHost joins with ResultCallback; its callers call no member of it.
 */
public interface ResultHost {
}
