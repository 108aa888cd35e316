/*
 * Observer that completes a feature-enabled check. A null service config resumes the waiting
 * coroutine with false. A non-null config is first saved through ServiceConverge and then resumes
 * it with true.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.serviceconfig;

import androidx.lifecycle.Observer;

import com.alipay.deviceid.module.support.ServiceBean2;
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

final class ServiceConfigCallback<T> implements Observer<Object> {

    final Continuation<Boolean> continuation;
    final ServiceConverge service;

    ServiceConfigCallback(Continuation<? super Boolean> continuation,
                          ServiceConverge service) {
        this.continuation = (Continuation<Boolean>) continuation;
        this.service = service;
    }

    @Override
    public void onChanged(Object result) {
        // The observed value is cast to ServiceBean2; null passes the cast, and any other type
        // throws ClassCastException.
        handleServiceConfig((ServiceBean2) result);
    }

    public final void handleServiceConfig(@Nullable ServiceBean2 it) {
        if (it == null) {
            // 没有设置就认做未开启。
            continuation.resumeWith(false);
        }
        else {
            // Saving comes before resuming, so the config is stored by the time the caller sees
            // true.
            service.saveService(it);
            continuation.resumeWith(true);
        }
    }
}
