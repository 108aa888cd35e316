/*
 * Callback for a stream of items, with separate hooks for each item, for an error and for
 * completion.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;

public interface StreamObserver<T> {

    void onComplete();

    void onError(@NonNull Throwable throwable);

    void onNext(@NonNull T t);
}
