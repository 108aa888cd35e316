/*
 * Suspend-style contract on top of WebResult. Both methods take a Continuation that receives a
 * WebResult.Outcome and return a nullable Object, and invokeFeature also takes a string argument.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.webcontainer.feature.WebResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeatureInvoker extends WebResult {
  @Nullable
  Object getFeatureInfo(@NotNull kotlin.coroutines.Continuation<? super WebResult.Outcome> continuation);

  @Nullable
  Object invokeFeature(@NotNull String args, @NotNull kotlin.coroutines.Continuation<? super WebResult.Outcome> continuation);
}
