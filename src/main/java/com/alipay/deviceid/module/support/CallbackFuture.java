/*
 * Future that adds one method registering a Runnable listener together with the Executor to use
 * for it.
 */
package com.alipay.deviceid.module.support;

import com.google.errorprone.annotations.DoNotMock;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

@DoNotMock("Use the methods in Futures (like immediateFuture) or SettableFuture")
public interface CallbackFuture<V> extends Future<V> {

    void addListener(Runnable listener, Executor executor);
}
