package com.alipay.deviceid.module.support;

/** What a {@link Loader} is asked to load (written from that caller; it uses no members). */
public interface LoadRequest<T> {
}
