package com.lanrelio.libs.android.main.repository;

import com.alipay.deviceid.module.support.q50;
import com.lanrelio.libs.android.http.HttpApiClient;
import com.lanrelio.libs.android.main.http.ServerUrls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton factory handed to serviceLazy. invoke builds the service against the base URL that
 * ServerUrls reports at the time of the call.
 */
final class ServiceHolder extends Lambda<q50> implements Function0<q50> {
   public static final ServiceHolder INSTANCE = new ServiceHolder();

   @Override
   @NotNull
   public final q50 invoke() {
      return HttpApiClient.Companion
              .getInstance(ServerUrls.INSTANCE.getBaseUrl())
              .createService(q50.class);
   }

   ServiceHolder() {
      super(0);
   }
}
