/*
 * Declares a Retrofit call that posts six form-encoded fields to the sign-verify path and yields a
 * ConfigVerifyResultBean. The Continuation parameter and the Object return type are the Java form
 * of a Kotlin suspend function, so callers must invoke it from a coroutine.
 */
package mobi.lanrelio.android.apps.smy.webcontainer;

import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.ServiceConvergeDigitalEnvelopeHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface SignVerifyApi {

    /**
     * The annotation gives "success" and "code" as the code field names and "msg" and "message" as
     * the message field names for ServiceConvergeDigitalEnvelopeHandler. SignVerifyApi is the only
     * interface here that overrides these field names.
     */
    @DigitalEnvelopeHandler(codeFieldName = {"success", "code"}, messageFieldName = {"msg", "message"}, value = ServiceConvergeDigitalEnvelopeHandler.class)
    @POST("open-oauth-cloud/oauth/sdk/sign/verify")
    @FormUrlEncoded
    @Nullable
    Object verifySign(@Field("appid") @NotNull String appid,
                      @Field("noncestr") @NotNull String noncestr,
                      @Field("sign") @NotNull String sign,
                      @Field("timestamp") @NotNull String timestamp,
                      @Field("url") @NotNull String url,
                      @Field("methods") @NotNull String methods,
                      @NotNull Continuation<? super ConfigVerifyResultBean> continuation);
}
