package com.alipay.deviceid.module.support;

/**
 * The second parent of CombinedCallbacks; it declares nothing of its own.
 */
public interface EventCallbacks {
}
