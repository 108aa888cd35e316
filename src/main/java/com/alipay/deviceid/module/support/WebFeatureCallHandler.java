/*
 * Web result type with a suspending call taking three strings, whose Outcome comes back through
 * the continuation or directly when no suspension occurs.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.webcontainer.feature.WebResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebFeatureCallHandler extends WebResult {

    @Nullable
    Object callFeature(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull Continuation<? super WebResult.Outcome> continuation);

}
