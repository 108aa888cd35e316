/*
 * Immutable holder that pairs an event object with a subscription value. Both fields are fixed at
 * construction.
 */
package com.alipay.deviceid.module.support;

public final class PendingPost {
    public final org.greenrobot.eventbus.c subscription;
    public final Object event;

    public PendingPost(org.greenrobot.eventbus.c subscription, Object event) {
        this.subscription = subscription;
        this.event = event;
    }
}
