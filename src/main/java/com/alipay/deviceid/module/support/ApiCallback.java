/*
 * Receives the outcome of a Retrofit call: its response, or the Throwable on failure.
 */
package com.alipay.deviceid.module.support;

public interface ApiCallback<T> {
    void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response);
    void onFailure(retrofit2.Call<T> call, Throwable t);
}
