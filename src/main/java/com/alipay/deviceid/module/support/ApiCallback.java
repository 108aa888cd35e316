package com.alipay.deviceid.module.support;

public interface ApiCallback<T> {
    void onResponse(retrofit2.b<T> call, retrofit2.r<T> response);
    void onFailure(retrofit2.b<T> call, Throwable t);
}
