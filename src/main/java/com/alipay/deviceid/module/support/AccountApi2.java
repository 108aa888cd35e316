/*
 * Declares a Retrofit service for account endpoints. Each call is a GET whose arguments travel as
 * query parameters. Each method takes a coroutine Continuation and returns Object, so Kotlin
 * callers suspend until the response arrives. Every method except simplyIdentifyResult carries a
 * DigitalEnvelopeHandler annotation naming AccountSystemDigitalEnvelopeHandler. The nested
 * Defaults class lets callers leave out the optional submitLogoff arguments by passing a bitmask.
 */
package com.alipay.deviceid.module.support;

import kotlin.coroutines.Continuation;
import com.lanrelio.libs.android.account.repository.apiservice.bean.AlipayFacialIdentificationBean;
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccountApi2 {

    @GET("account/user/userLogOff")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    @Nullable
    Object submitLogoff(@NotNull @Query("userId") String userId, @NotNull @Query("remarks") String remarks, @Nullable @Query("mobile") String mobile, @Nullable @Query("mobileCode") String mobileCode, @Nullable @Query("uuid") String uuid, @Nullable @Query("imageCode") String imageCode, @NotNull Continuation<Object> continuation);

    @GET("account/user/revokeLogOff")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    @Nullable
    Object revokeLogOff(@NotNull @Query("userId") String userId, @NotNull Continuation<Object> continuation);


    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    @GET("account/image/getCodeLimit")
    @Nullable
    Object getCodeLimit(@NotNull @Query("uuid") String uuid, @NotNull @Query("userId") String userId, @NotNull Continuation<? super String> continuation);

    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    @GET("account/identify/simplyIdentifyUrl")
    @Nullable
    Object simplyIdentifyUrl(@NotNull @Query("userId") String userId, @NotNull Continuation<? super AlipayFacialIdentificationBean> continuation);

    /**
     * Unlike the other calls, this one has no DigitalEnvelopeHandler annotation.
     */
    @GET("account/identify/simplyIdentifyResult")
    @Nullable
    Object simplyIdentifyResult(@NotNull @Query("certifyId") String certifyId, @NotNull Continuation<Object> continuation);

    static final class Defaults {
        // Bits in mask mark the optional arguments that fall back to null.
        public static Object submitLogoff(AccountApi2 api, String userId, String remarks, String mobile, String mobileCode, String uuid, String imageCode, Continuation continuation, int mask, Object marker) {
            // A non-null marker throws before any request is made.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitLogoff");
            }
            // Bit 4 maps to mobile, 8 to mobileCode, 16 to uuid and 32 to imageCode. For example,
            // mask 12 (4 + 8) sends null for mobile and mobileCode but passes uuid and imageCode
            // through. userId and remarks are never masked.
            return api.submitLogoff(userId, remarks, (mask & 4) != 0 ? null : mobile, (mask & 8) != 0 ? null : mobileCode, (mask & 16) != 0 ? null : uuid, (mask & 32) != 0 ? null : imageCode, continuation);
        }
    }
}
