package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;

public interface ReactiveTransformer<T, R> {

    /**
     * Turns an upstream Flowable<T> into an R. Neither may be null.
     */
    @NonNull
    R transform(@NonNull Flowable<T> upstream);
}
