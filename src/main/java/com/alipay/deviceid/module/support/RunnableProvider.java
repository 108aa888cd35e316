/*
 * Declares one accessor that supplies a Runnable, annotated as never null.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;

public interface RunnableProvider {

    @NonNull
    Runnable getRunnable();
}
