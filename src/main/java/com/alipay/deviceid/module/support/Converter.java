package com.alipay.deviceid.module.support;

public interface Converter<I, O> {
    O apply(I upstream);
}
