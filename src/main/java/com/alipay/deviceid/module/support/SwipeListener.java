package com.alipay.deviceid.module.support;

/**
 * Listens to a swipe item (SwipeItemCallback.setListener); its callers call no member of it.
 */
public interface SwipeListener {
}
