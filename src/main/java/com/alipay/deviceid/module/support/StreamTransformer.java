/*
 * Turns a Single of one type into a SingleSource of another, for composing Single pipelines.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;

public interface StreamTransformer<Upstream, Downstream> {

    @NonNull
    io.reactivex.SingleSource<Downstream> transform(@NonNull io.reactivex.Single<Upstream> upstream);
}
