package com.alipay.deviceid.module.support;

/**
 * A repository's one-shot answer: c receives the data (null where the source answers nothing),
 * a the failure where the source reports one.
 */
public interface ResultLiveData<D, E> {

    default void a(E failure) {
    }

    void c(D data);
}
