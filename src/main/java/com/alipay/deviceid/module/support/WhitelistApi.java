/*
 * Retrofit service with one suspend-style call that posts a form-encoded request to fetch a list
 * of host strings. The request carries an appCode header and a single form field, and its
 * annotation names the envelope handler class to use. The nested class supplies the Kotlin default
 * for the form field argument.
 */
package com.alipay.deviceid.module.support;

import kotlin.coroutines.Continuation;
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.ServiceConvergeDigitalEnvelopeHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WhitelistApi {

  @POST("service-converge-consumer/service/getWriteListByAppCode")
  @FormUrlEncoded
  @DigitalEnvelopeHandler(ServiceConvergeDigitalEnvelopeHandler.class)
  @Nullable
  Object getSafeHostWhitelist(@Header("appCode") @NotNull String appCode,
      @Field("empty") @NotNull String dataDefault,
      @NotNull Continuation<? super List<String>> continuation);

  final class WhitelistApiDefaultImpls {
    public static Object getSafeHostWhitelist(WhitelistApi whitelistApi, String appCode,
        String empty, Continuation continuation, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException(
            "Super calls with default arguments not supported in this target, function: getSafeHostWhitelist");
      } else {
        // Bit 2 of i marks the second argument as omitted, so it is replaced before delegating;
        // any non-null obj signals a super call, which is rejected above.
        if ((i & 2) != 0) {
          empty = "";
        }
        return whitelistApi.getSafeHostWhitelist(appCode, empty, continuation);
      }
    }
  }
}
