/*
 * Answers, as a suspending call, whether a named feature is enabled. isFeatureEnabled looks up the
 * feature code in the ServiceConverge singleton and observes the result with a
 * ServiceConfigCallback. It returns either the boolean already delivered or the suspended marker.
 * A missing config counts as disabled, and a present one is saved and counts as enabled.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.serviceconfig;

import com.alipay.deviceid.module.support.ServiceAvailabilityFeature;
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 判断配置功能是否启用插件的具体实现。
 */
public final class ServiceConfigFeature implements ServiceAvailabilityFeature {

    public static final ServiceConfigFeature INSTANCE = new ServiceConfigFeature();

    private ServiceConfigFeature() {
    }

    @Override
    public @Nullable Object isFeatureEnabled(@NotNull String feature, @NotNull Continuation<? super Boolean> completion) {
        // 将 Java 风格的异步编程接口适配到协程。
        SafeContinuation<Boolean> block = new SafeContinuation<>(IntrinsicsKt.intercepted(completion));
        ServiceConverge service = ServiceConverge.Companion.getInstance();
        service.getServiceByCode(feature).observeForever(new ServiceConfigCallback<>(block, service));
        // Holds true or false if the callback resumed while it was being registered; otherwise it
        // holds COROUTINE_SUSPENDED and the answer arrives later.
        Object result = block.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }
        return result;
    }
}
