/*
 * Emitter contract for pushing values or errors downstream, checking disposal, and attaching a
 * Cancellable or Dismissible resource to the emission.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public interface ReactiveEmitter<T> {
    boolean isDisposed();

    void onNext(@NonNull T data);

    boolean tryOnError(@NonNull Throwable throwable);

    void setCancellable(@Nullable io.reactivex.functions.Cancellable cancellable);

    void setDisposable(@Nullable Dismissible disposable);

    void onError(@NonNull Throwable throwable);
}
