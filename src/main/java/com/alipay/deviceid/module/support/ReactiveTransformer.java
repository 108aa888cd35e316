package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;
import io.reactivex.f;

public interface ReactiveTransformer<T, R> {

    /**
     * Turns an upstream f<T> into an R. Neither may be null.
     */
    @NonNull
    R transform(@NonNull f<T> upstream);
}
