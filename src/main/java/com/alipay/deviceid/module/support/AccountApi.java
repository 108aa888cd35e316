/*
 * Declares the account service's HTTP endpoints as Retrofit methods in Kotlin suspend form. Each
 * method takes a trailing Continuation and returns either the decoded result or the coroutine
 * suspension marker. POSTs are form-encoded, so each @Field value goes into the request body under
 * its key; the two GETs carry a @Query or @Header value instead. Every endpoint is tagged with
 * @DigitalEnvelopeHandler naming AccountSystemDigitalEnvelopeHandler. The nested Defaults class
 * fills in default values for four methods when callers leave arguments out, then forwards to the
 * interface method.
 */
package com.alipay.deviceid.module.support;

import kotlin.coroutines.Continuation;
import com.lanrelio.libs.android.account.repository.apiservice.bean.LoginTokenBean;
import com.lanrelio.libs.android.account.repository.apiservice.bean.PlatformBindMobileBean;
import com.lanrelio.libs.android.account.repository.apiservice.bean.ThirdPartyAuthLoginBean;
import com.lanrelio.libs.android.account.repository.apiservice.bean.UserInfoBean;
import com.lanrelio.libs.android.account.repository.apiservice.bean.VCodeLoginResultMeta;
import com.lanrelio.libs.android.account.repository.apiservice.bean.ZMAuthResultMeta;
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {
   /**
    * Sends mobile, code, password and agreementType as form fields; Defaults.register supplies 1
    * for agreementType when it is omitted. The result is typed as Object, so no bean mapping is
    * declared.
    */
   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("account/account/register")
   @Nullable
   Object register(@Field("mobile") @NotNull String mobile, @Field("code") @NotNull String code, @Field("password") @NotNull String password, @Field("agreementType") int agreementType, @NotNull Continuation<Object> continuation);

   /**
    * Posts only the mobile number; like register, the result is untyped Object.
    */
   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("account/account/sendCode")
   @Nullable
   Object sendCode(@Field("mobile") @NotNull String mobile, @NotNull Continuation<Object> continuation);

   /**
    * The form key here is phone, not mobile as in sendCode; the result is decoded as
    * VCodeLoginResultMeta.
    */
   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("sso/phoneCodeLogin")
   @Nullable
   Object loginByPhoneCode(
      @Field("phone") @NotNull String phone,
      @Field("code") @NotNull String code,
      @NotNull Continuation<? super VCodeLoginResultMeta> continuation
   );

   /**
    * Credentials travel as form fields in the body; the result is a LoginTokenBean, the same type
    * loginByCertifyId returns.
    */
   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("sso/remoteLogin")
   @Nullable
   Object remoteLogin(
      @Field("username") @NotNull String username,
      @Field("password") @NotNull String password,
      @NotNull Continuation<? super LoginTokenBean> continuation
   );

   @GET("account/user/info")
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @Nullable
   Object getUserInfo(@Header("token") @NotNull String token, @NotNull Continuation<? super UserInfoBean> continuation);

   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("oauth2/web/scanCode")
   @Nullable
   Object scanCodeLogin(@Field("code") @NotNull String code, @NotNull Continuation<Object> continuation);

   /**
    * All four values, timestamp included, are sent as strings, so the caller formats timestamp
    * before calling.
    */
   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("oauth2/web/login/code/validate")
   @Nullable
   Object validateLoginCode(
      @Field("code") @NotNull String code, @Field("client_id") @NotNull String clientId, @Field("timestamp") @NotNull String timestamp, @Field("token") @NotNull String token, @NotNull Continuation<Object> continuation
   );

   /**
    * A GET with type as a query parameter; the Defaults helper supplies 0 when type is omitted.
    * The result is a plain String.
    */
   @GET("account/accountExtra/platform/getAlipaySignature")
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @Nullable
   Object getAlipayAuthLoginSignature(@Query("type") int type, @NotNull Continuation<? super String> continuation);

   /**
    * Shares PlatformBindMobileBean as its result type with bindWeixinIdentity and bindWeixin.
    */
   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("sso/alipay")
   @Nullable
   Object bindAlipay(
      @Field("mobile") @NotNull String mobile,
      @Field("code") @NotNull String code,
      @Field("openId") @NotNull String openId,
      @NotNull Continuation<? super PlatformBindMobileBean> continuation
   );

   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("sso/freeLogin/getCertifyUrl")
   @Nullable
   Object getCertifyUrl(@Field("phone") @NotNull String phone, @NotNull Continuation<? super ZMAuthResultMeta> continuation);

   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("sso/freeLogin/loginByCertifyId")
   @Nullable
   Object loginByCertifyId(@Field("certifyId") @NotNull String certifyId, @NotNull Continuation<? super LoginTokenBean> continuation);

   /**
    * Takes the same three form fields as thirdPartyAuthLogin but posts to a different path.
    */
   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("sso/threePartiesFreeLogin")
   @Nullable
   Object thirdPartyAuthFreeLogin(
      @Field("type") int type, @Field("authCode") @NotNull String authCode, @Field("isNewWeiXinLogin") int isNewWeiXinLogin, @NotNull Continuation<? super ThirdPartyAuthLoginBean> continuation
   );

   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("sso/threePartiesLogin")
   @Nullable
   Object thirdPartyAuthLogin(
      @Field("type") int type, @Field("authCode") @NotNull String authCode, @Field("isNewWeiXinLogin") int isNewWeiXinLogin, @NotNull Continuation<? super ThirdPartyAuthLoginBean> continuation
   );

   /**
    * Unlike bindWeixin, this sends no code field, only mobile, openId and unionId.
    */
   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("sso/weixin/identityResult")
   @Nullable
   Object bindWeixinIdentity(
      @Field("mobile") @NotNull String mobile,
      @Field("openId") @NotNull String openId,
      @Field("unionId") @NotNull String unionId,
      @NotNull Continuation<? super PlatformBindMobileBean> continuation
   );

   @FormUrlEncoded
   @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
   @POST("sso/weixin/weixinBind")
   @Nullable
   Object bindWeixin(
      @Field("mobile") @NotNull String mobile,
      @Field("code") @NotNull String code,
      @Field("openId") @NotNull String openId,
      @Field("unionId") @NotNull String unionId,
      @NotNull Continuation<? super PlatformBindMobileBean> continuation
   );

   /**
    * Each helper follows the Kotlin default-argument convention. A non-null handler marks a super
    * call, which is rejected. Otherwise each set bit in mask marks an omitted argument, its
    * default is substituted, and the call is forwarded to the matching method on api.
    */
   final class Defaults {
      public static Object getAlipayAuthLoginSignature(AccountApi api, int type, Continuation continuation, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlipayAuthLoginSignature");
         } else {
            // Bit 1 marks type as omitted, so it becomes 0. With mask 0 the caller's value is
            // kept, e.g. 3 stays 3.
            if ((mask & 1) != 0) {
               type = 0;
            }

            return api.getAlipayAuthLoginSignature(type, continuation);
         }
      }

      public static Object register(AccountApi api, String mobile, String code, String password, int agreementType, Continuation continuation, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
         } else {
            // Bit 8 flags agreementType: mask 8 turns a passed 5 into 1, while mask 0 sends 5
            // unchanged. The other arguments are always forwarded as given.
            if ((mask & 8) != 0) {
               agreementType = 1;
            }

            return api.register(mobile, code, password, agreementType, continuation);
         }
      }

      public static Object thirdPartyAuthFreeLogin(AccountApi api, int type, String authCode, int isNewWeiXinLogin, Continuation continuation, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: thirdPartyAuthFreeLogin");
         } else {
            // Bit 4 resets isNewWeiXinLogin to 0; type and authCode have no default and pass
            // through.
            if ((mask & 4) != 0) {
               isNewWeiXinLogin = 0;
            }

            return api.thirdPartyAuthFreeLogin(type, authCode, isNewWeiXinLogin, continuation);
         }
      }

      public static Object thirdPartyAuthLogin(AccountApi api, int type, String authCode, int isNewWeiXinLogin, Continuation continuation, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: thirdPartyAuthLogin");
         } else {
            // Same rule as thirdPartyAuthFreeLogin: bit 4 resets isNewWeiXinLogin to 0.
            if ((mask & 4) != 0) {
               isNewWeiXinLogin = 0;
            }

            return api.thirdPartyAuthLogin(type, authCode, isNewWeiXinLogin, continuation);
         }
      }
   }
}
