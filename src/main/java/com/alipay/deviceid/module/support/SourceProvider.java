package com.alipay.deviceid.module.support;

/**
 * Exposes an upstream source with the same element type T.
 */
public interface SourceProvider<T> {
    /**
     * Returns the upstream source.
     */
    io.reactivex.ObservableSource<T> source();
}
