/*
 * Web result type with a Kotlin suspending check of whether the feature under a given key is
 * enabled.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.webcontainer.feature.WebResult;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BooleanFeatureHandler extends WebResult {

    @Nullable
    Object isFeatureEnabled(@NotNull String key, @NotNull Continuation<? super Boolean> continuation);

}
