/*
 * Declares the account service's HTTP calls in the form Retrofit uses for Kotlin suspend
 * functions. Each method ends with a Continuation and returns Object, so Kotlin code calls them as
 * suspending functions whose result type comes from the Continuation. The four POST calls send
 * form-encoded fields and carry the DigitalEnvelopeHandler annotation naming
 * AccountSystemDigitalEnvelopeHandler. The logoff-reason GET has neither, and it takes no argument
 * besides its Continuation.
 */
package com.alipay.deviceid.module.support;

import kotlin.coroutines.Continuation;
import com.lanrelio.libs.android.account.repository.apiservice.bean.ReasonMeta;
import com.lanrelio.libs.android.account.repository.apiservice.bean.VCodeLoginResultMeta;
import com.lanrelio.libs.android.account.repository.apiservice.bean.ZMAuthResultMeta;
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountApi4 {

    // 手机验证码登录
    @DigitalEnvelopeHandler (AccountSystemDigitalEnvelopeHandler.class)
    @FormUrlEncoded
    @POST("sso/phoneCodeLogin")
    @Nullable
    Object loginByPhoneCode(@Field("phone") @NotNull String phone,
                            @Field("code") @NotNull String vcode,
                            @NotNull Continuation<? super VCodeLoginResultMeta> continuation);

    /**
     * Sends only the mobile number, and the response is read as a ZMAuthResultMeta.
     */
    @DigitalEnvelopeHandler (AccountSystemDigitalEnvelopeHandler.class)
    @FormUrlEncoded
    @POST ("account/identify/alipay/identity")
    @Nullable
    Object submitAlipayIdentity(@Field ("mobile") @NotNull String mobile,
                                @NotNull Continuation<? super ZMAuthResultMeta> cont);

    /**
     * Sends certifyId and mobile together; its Continuation is typed Object, so no result bean
     * type is declared for this call.
     */
    @DigitalEnvelopeHandler (AccountSystemDigitalEnvelopeHandler.class)
    @FormUrlEncoded
    @POST ("account/identify/alipay/identity/result")
    @Nullable
    Object submitIdentifyResult(@Field ("certifyId") @NotNull String certifyId,
                                @Field ("mobile") @NotNull String mobile,
                                @NotNull Continuation<Object> cont);

    /**
     * Posts password and mobile as two form fields; like submitIdentifyResult, its result is typed
     * only as Object.
     */
    @DigitalEnvelopeHandler (AccountSystemDigitalEnvelopeHandler.class)
    @FormUrlEncoded
    @POST ("account/password/identify/setting")
    @Nullable
    Object updateIdentifyPassword(@Field ("password") @NotNull String password,
                                  @Field ("mobile") @NotNull String mobile,
                                  @NotNull Continuation<Object> cont);

    // 获取注销原因列表
    @GET("account/user/logoffReason")
    @Nullable
    Object getLogoffReasons(@NotNull Continuation<? super List<ReasonMeta>> continuation);
}
