/*
 * Declares a Retrofit suspend call that posts the caller's current whitelist version as the single
 * form field "version" and yields a JsapiWhitelistBean, or null on the Java side.
 */
package mobi.lanrelio.android.apps.smy.webcontainer;

import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface WhitelistApi {
    /**
     * Uses the account-system envelope handler and keeps its default field names, unlike
     * SignVerifyApi.
     */
    @DigitalEnvelopeHandler(value = AccountSystemDigitalEnvelopeHandler.class)
    @POST("api/app/host/whitelist")
    @FormUrlEncoded
    @Nullable
    Object fetchWhitelist(@Field("version") @NotNull String version,
                          @NotNull Continuation<? super JsapiWhitelistBean> continuation);
}
