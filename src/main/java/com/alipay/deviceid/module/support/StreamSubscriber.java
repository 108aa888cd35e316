/*
 * Reactive Streams style subscriber callbacks: subscription, items, error and completion.
 */
package com.alipay.deviceid.module.support;

import org.reactivestreams.Subscription;

public interface StreamSubscriber<T> {
    void onNext(T value);

    void onError(Throwable t);

    void onComplete();

    void onSubscribe(Subscription s);
}
