/*
 * Stand-in for Umeng APM's OkHttp event listener (efs SDK, served by no registry): counts the
 * calls that start and end, and those that fail.
 */
package com.efs.sdk.net;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.EventListener;

public final class OkHttpListener extends EventListener {

    public static final AtomicInteger STARTED = new AtomicInteger();
    public static final AtomicInteger ENDED = new AtomicInteger();
    public static final AtomicInteger FAILED = new AtomicInteger();

    public static EventListener.Factory get() {
        return call -> new OkHttpListener();
    }

    @Override
    public void callStart(Call call) {
        STARTED.incrementAndGet();
    }

    @Override
    public void callEnd(Call call) {
        ENDED.incrementAndGet();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        FAILED.incrementAndGet();
    }
}
