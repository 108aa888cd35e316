package com.alipay.deviceid.module.support;

import com.alipay.deviceid.module.support.fh2;

import org.jetbrains.annotations.NotNull;

/**
 * Both methods return fh2, not LimitableFlow, so chaining may lose take and drop.
 */
public interface LimitableFlow<T> extends fh2<T> {
    @NotNull
    fh2<T> take(int count);

    @NotNull
    fh2<T> drop(int count);
}
