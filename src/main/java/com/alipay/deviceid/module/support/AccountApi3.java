/*
 * Declares the account service's HTTP endpoints for Retrofit as Kotlin suspend functions. Each
 * method therefore takes a trailing Continuation and returns Object, which holds either the
 * decoded result or the coroutine suspension marker. Form posts send their arguments as
 * url-encoded body fields, GET calls send them as query parameters, and the two multipart calls
 * upload a prebuilt MultipartBody.Part. Every endpoint except getImageCode, updateNickName and
 * updateAvatar carries the DigitalEnvelopeHandler annotation naming
 * AccountSystemDigitalEnvelopeHandler. DefaultImpls supplies the default-argument bridge for
 * invalidateUserToken.
 */
package com.alipay.deviceid.module.support;

import kotlin.coroutines.Continuation;
import com.lanrelio.libs.android.account.repository.apiservice.bean.ResetPasswordMethodBean;
import com.lanrelio.libs.android.account.repository.apiservice.bean.UserInfoBean;
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler;

import java.util.List;
import java.util.Map;

import kotlin.ReplaceWith;
import kotlin.collections.MapsKt;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AccountApi3 {
    /**
     * Sends mobile and type as form fields. The Continuation is typed with Object, so this code
     * fixes no bean for the response.
     */
    @Nullable
    @FormUrlEncoded
    @POST("account/sms/sendCode")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object sendSmsCode(
            @Field("mobile") @NotNull String mobile,
            @Field("type") @NotNull String type,
            @NotNull Continuation<Object> continuation);

    /**
     * A plain GET with uuid as a query parameter and no envelope annotation. It resolves to the
     * raw ResponseBody rather than a converted bean, so the caller reads the body and must close
     * it.
     */
    @Nullable
    @GET("account/image/getCode")
    Object getImageCode(@Query("uuid") @NotNull String uuid, @NotNull Continuation<? super ResponseBody> continuation);

    /**
     * Sends three form fields: the new mobile, code and validCode.
     */
    @Nullable
    @FormUrlEncoded
    @POST("account/account/mobile/change")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object changeMobile(
            @Field("mobile") @NotNull String mobile,
            @Field("code") @NotNull String code,
            @Field("validCode") @NotNull String validCode,
            @NotNull Continuation<Object> continuation);

    @Nullable
    @FormUrlEncoded
    @POST("account/password/resetByMobile")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object resetPasswordByMobile(
            @Field("mobile") @NotNull String mobile,
            @Field("idcard") @NotNull String idcard,
            @Field("code") @NotNull String code,
            @Field("password") @NotNull String password,
            @NotNull Continuation<Object> continuation);

    /**
     * Resolves to a list of ResetPasswordMethodBean entries for the given mobile, code and uuid.
     */
    @Nullable
    @FormUrlEncoded
    @POST("account/password/revise/methods")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object getResetPasswordMethods(
            @Field("mobile") @NotNull String mobile,
            @Field("code") @NotNull String code,
            @Field("uuid") @NotNull String uuid,
            @NotNull Continuation<? super List<ResetPasswordMethodBean>> continuation);

    /**
     * A GET with no arguments of its own apart from the continuation; it resolves to a Boolean.
     */
    @Nullable
    @GET("account/password/isSetting")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object isPasswordSet(@NotNull Continuation<? super Boolean> continuation);


    @Nullable
    @FormUrlEncoded
    @POST("account/password/setting")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object setPassword(@Field("password") @NotNull String password, @NotNull Continuation<Object> continuation);

    @Nullable
    @FormUrlEncoded
    @POST("sso/restLogout")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object invalidateUserToken(
            @Field("tgt") @NotNull String tgt,
            @FieldMap @NotNull Map<String, String> extra,
            @NotNull Continuation<Object> continuation);

    @Nullable
    @Multipart
    @DigitalEnvelopeHandler(value = AccountSystemDigitalEnvelopeHandler.class, encryptFlag = DigitalEnvelopeHandler.EncryptFlag.ONLY_QUERY)
    @POST("account/password/customerService/apply")
    Object applyCustomerService(
            @Query("accountMobile") @NotNull String accountMobile,
            @Query("notifyMobile") @NotNull String notifyMobile,
            @Query("realName") @NotNull String realName,
            @Query("idCard") @NotNull String ic,
            @Part @NotNull MultipartBody.Part img,
            @NotNull Continuation<Object> continuation
    );

    /**
     * Posts nickName without the envelope annotation.
     */
    @Nullable
    @POST("account/user/updateNickName")
    @FormUrlEncoded
    Object updateNickName(@Field("nickName") @NotNull String nickName, @NotNull Continuation<Object> continuation);

    /**
     * Uploads img as the only multipart part and resolves to a UserInfoBean; it carries no
     * envelope annotation.
     */
    @Multipart
    @Nullable
    @POST("account/user/updateAvatar")
    Object updateAvatar(@Part @NotNull MultipartBody.Part img, @NotNull Continuation<? super UserInfoBean> continuation);

    /**
     * Sends only oldPassword and newPassword to account/password/update. The Kotlin deprecation
     * points callers to a call that also takes a mobile and an SMS code.
     */
    @kotlin.Deprecated(message = "Use `updatePassword(mobile = \"\", smsCode = \"\", oldPassword, newPassword)` instead.", replaceWith = @ReplaceWith(expression = "updatePassword(mobile = \"\", smsCode = \"\", oldPassword, newPassword)", imports = {}))
    @Nullable
    @FormUrlEncoded
    @POST("account/password/update")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object updatePasswordLegacy(@Field("oldPassword") @NotNull String oldPassword, @Field("newPassword") @NotNull String newPassword, @NotNull Continuation<Object> continuation);

    /**
     * The Java parameter smsCode is sent under the form key code, beside mobile, oldPassword and
     * newPassword.
     */
    @Nullable
    @FormUrlEncoded
    @POST("account/password/newUpdate")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object updatePasswordWithCode(@Field("mobile") @NotNull String mobile, @Field("code") @NotNull String smsCode, @Field("oldPassword") @NotNull String oldPassword, @Field("newPassword") @NotNull String newPassword, @NotNull Continuation<Object> continuation);

    /**
     * A GET with no arguments of its own; it resolves to UserInfoBean.
     */
    @Nullable
    @GET("account/user/info")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object getAccountUserInfo(@NotNull Continuation<? super UserInfoBean> continuation);

    @Nullable
    @FormUrlEncoded
    @POST("sso/appLoginValidate")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object validateAppLogin(@Field("tgt") @NotNull String tgt, @NotNull Continuation<Object> continuation);

    @Nullable
    @FormUrlEncoded
    @POST("account/account/mobile/bind")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object bindMobile(@Field("mobile") @NotNull String mobile, @Field("code") @NotNull String code, @NotNull Continuation<Object> continuation);

    /**
     * imgCode is sent under the form key code, and the call resolves to a String.
     */
    @Nullable
    @FormUrlEncoded
    @POST("account/account/mobile/valid")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    Object validateMobile(@Field("mobile") @NotNull String mobile, @Field("code") @NotNull String imgCode,@NotNull Continuation<? super String> continuation);

    /**
     * Holds the static bridge used when a call to invalidateUserToken leaves out its optional
     * argument.
     */
    final class DefaultImpls {
        // Uses an empty map for extra when bit 2 of mask is set.
        public static Object invalidateUserToken$default(AccountApi3 api, String tgt, Map extra, Continuation continuation, int mask, Object superCall) {
            // A non-null superCall means a super call with default arguments, which this bridge
            // does not support, so it fails before any request is built.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invalidateUserToken");
            }
            // Bit value 2 marks the second parameter, extra. With mask 2 an empty map is sent, so
            // only tgt is posted; with mask 0 the caller's map is forwarded as given.
            return api.invalidateUserToken(tgt, (mask & 2) != 0 ? MapsKt.emptyMap() : extra, continuation);
        }
    }
}
