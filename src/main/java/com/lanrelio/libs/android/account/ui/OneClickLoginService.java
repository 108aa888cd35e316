/*
 * Declares a Retrofit call that posts token, operator and bostone as a form to sso/oneClickLogin
 * and yields a Tgt through a coroutine continuation, plus a static helper that fills in a default
 * bostone.
 */
package com.lanrelio.libs.android.account.ui;

import kotlin.coroutines.Continuation;
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface OneClickLoginService {

    /**
     * The trailing Continuation makes this a Kotlin suspend function, so the Object result is
     * either the Tgt or the coroutine suspension marker, never to be cast blindly.
     */
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
    @POST("sso/oneClickLogin")
    @FormUrlEncoded
    @Nullable
    Object oneClickLogin(@Field("token") @NotNull String token,
                         @Field("operator") @NotNull String operator,
                         @Field("bostone") @NotNull String bostone,
                         @NotNull Continuation<? super Tgt> continuation
    );

    final class DefaultImpls {
        // Fills in "bostone" as the default value when bit 4 of the mask is set.
        public static Object oneClickLogin$default(OneClickLoginService service, String token, String operator,
                                                   String bostone, Continuation continuation, int mask,
                                                   Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTgt");
            }
            // With mask 4 the call sends the literal "bostone" whatever was passed; with mask 0
            // the caller's value goes through unchanged.
            return service.oneClickLogin(token, operator, (mask & 4) != 0 ? "bostone" : bostone, continuation);
        }
    }

}
