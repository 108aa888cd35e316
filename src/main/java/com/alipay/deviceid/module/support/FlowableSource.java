package com.alipay.deviceid.module.support;

/**
 * Interface indicating that the implementing type can
 * expose an {@link io.reactivex.f}.
 *
 * @param <T> the value type
 */
public interface FlowableSource<T> {

    /**
     * Returns the {@link io.reactivex.f} instance.
     */
    io.reactivex.Flowable<T> toFlowable();
}
