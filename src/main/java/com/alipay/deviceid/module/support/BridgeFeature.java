/*
 * Declares a web bridge call in the Java form of a Kotlin suspend function, which delivers a
 * WebResult.Outcome through the trailing Continuation.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.webcontainer.feature.WebResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BridgeFeature extends WebResult {
    /**
     * Any of the four strings may be null. The Object return carries either the result or the
     * coroutine suspension marker.
     */
    @Nullable
    Object invokeBridge(@Nullable String router, @Nullable String param,
                        @Nullable String bridgeName, @Nullable String callback,
                        @NotNull kotlin.coroutines.Continuation<? super WebResult.Outcome> continuation);
}
