/*
 * Callback set for a value stream: a Dismissible handle on subscribe, each value, an error, or
 * completion.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;

public interface Observer2<T>{

    void onNext(@NonNull T value);

    void onError(@NonNull Throwable error);

    void onComplete();

    void onSubscribe(@NonNull Dismissible d);

}
