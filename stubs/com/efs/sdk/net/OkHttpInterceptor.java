/*
 * Stand-in for Umeng APM's OkHttp interceptor (efs SDK, served by no registry): passes each
 * request on and keeps how long the last one took.
 */
package com.efs.sdk.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class OkHttpInterceptor implements Interceptor {

    public volatile long lastMillis;

    @Override
    public Response intercept(Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        try {
            return chain.proceed(chain.request());
        } finally {
            lastMillis = System.currentTimeMillis() - start;
        }
    }
}
