/*
 * Fetches the allowed host list for an app code through WhitelistApi. The API service is created
 * only on first use, through the lazy factory.
 */
package com.lanrelio.libs.android.scancode;

import com.alipay.deviceid.module.support.WhitelistApi;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScanRepository {
  @NotNull
  private final Lazy<WhitelistApi> apiService = LazyKt.lazy(ApiServiceFactory.INSTANCE);

  private final WhitelistApi getApiService() {
    return this.apiService.getValue();
  }

  @Nullable
  public final Object loadResult(@NotNull String appCode, @NotNull Continuation<? super List<String>> continuation) {
    // Calls the default-arguments helper, where mask 2 with a null argument leaves the second
    // parameter at its default. The Object return is either the list or the coroutine suspension
    // marker.
    return WhitelistApi.WhitelistApiDefaultImpls.getSafeHostWhitelist(this.getApiService(), appCode, null, continuation, 2, null);
  }
}
