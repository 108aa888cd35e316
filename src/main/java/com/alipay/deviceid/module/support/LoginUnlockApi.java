/*
 * Declares a Retrofit form-encoded POST to sso/loginUnlock, called as a Kotlin suspend function.
 */
package com.alipay.deviceid.module.support;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginUnlockApi {
    @FormUrlEncoded
    @POST("sso/loginUnlock")
    @Nullable
    Object loginUnlock(@Field("deviceId") @NotNull String deviceId, @Field("unLockType") int type, @NotNull Continuation<Object> continuation);

}
