package com.alipay.deviceid.module.support;

/**
 * Combines the result host and result callback contracts in one type, adding no members.
 */
public interface LegacyResultHost extends ResultHost, ResultCallback {
}
