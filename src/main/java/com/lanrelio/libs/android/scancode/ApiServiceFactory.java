/*
 * Supplies a WhitelistApi as a Kotlin no-argument function, which is the form LazyKt.lazy accepts.
 * Each invoke builds a client whose base URL comes from the "smy.server" system property, with a
 * different default when GlobalConfigFacade reports the develop environment.
 */
package com.lanrelio.libs.android.scancode;

import com.alipay.deviceid.module.support.WhitelistApi;
import com.lanrelio.libs.android.http.HttpApiClient;
import com.lanrelio.libs.android.support.GlobalConfigFacade;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ApiServiceFactory extends Lambda<WhitelistApi> implements Function0<WhitelistApi> {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    @Override
    @NotNull
    public final WhitelistApi invoke() {
        String baseUrl = GlobalConfigFacade.isDevelopEnv() ? System.getProperty("smy.server", "https://testapps.example/") :
                System.getProperty("smy.server", "https://apps.example/");
        return HttpApiClient.Companion.getInstance(baseUrl).createService(WhitelistApi.class);
    }

    ApiServiceFactory() {
        // Arity 0 matches Function0.
        super(0);
    }
}
