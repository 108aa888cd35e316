/*
 * Describes one subscriber class for EventBus, its subscriber methods, and a linked parent index.
 */
package com.alipay.deviceid.module.support;

public interface SubscriberIndex {
    SubscriberIndex getSuperSubscriberIndex();

    Class<?> getSubscriberClass();

    org.greenrobot.eventbus.SubscriberMethod[] getSubscriberMethods();

    boolean isSubscriberIndexRequired();
}
