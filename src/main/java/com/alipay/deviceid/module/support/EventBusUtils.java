package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.base.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers over the default EventBus instance. The private constructor blocks instances.
 */
public class EventBusUtils {
    private EventBusUtils() {
        //no instance
    }

    /**
     * 发送事件
     */
    public static void postEvent(EventMessage eventMessage) {
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * 订阅者
     */
    public static void registerSafely(Object object) {
        EventBus eventBus = EventBus.getDefault();
        // register runs only when isRegistered(object) is false, and unregisterSafely uses the opposite guard, so
        // the two calls pair up.
        if (!eventBus.isRegistered(object)) {
            eventBus.register(object);
        }
    }

    /**
     * 取消订阅者
     */
    public static void unregisterSafely(Object object) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(object)) {
            eventBus.unregister(object);
        }
    }
}
