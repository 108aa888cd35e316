/*
 * Turns an Observable of one type into an ObservableSource of another, for use where a stream's
 * operators are composed.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;

public interface SourceTransformer<Upstream, Downstream> {

    @NonNull
    io.reactivex.ObservableSource<Downstream> transform(@NonNull io.reactivex.Observable<Upstream> upstream);
}
