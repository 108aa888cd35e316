/*
 * Supplies the lazy initializer for the balance API service. invoke builds an HTTP client for the
 * base URL from ServerUrls and creates a MineBalanceApi from it. The single INSTANCE is a
 * zero-argument function that a Kotlin lazy holder calls on first access.
 */
package com.lanrelio.libs.android.main.repository;

import com.alipay.deviceid.module.support.MineBalanceApi;
import com.lanrelio.libs.android.http.HttpApiClient;
import com.lanrelio.libs.android.main.http.ServerUrls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ServiceHolder extends Lambda<MineBalanceApi> implements Function0<MineBalanceApi> {
   public static final ServiceHolder INSTANCE = new ServiceHolder();

   @Override
   @NotNull
   public final MineBalanceApi invoke() {
      return HttpApiClient.Companion
              .getInstance(ServerUrls.INSTANCE.getBaseUrl())
              .createService(MineBalanceApi.class);
   }

   ServiceHolder() {
      // The 0 passed to Lambda is its arity, which matches Function0.
      super(0);
   }
}
