package com.lanrelio.libs.android.scancode;

import com.alipay.deviceid.module.support.fj0;
import com.alipay.deviceid.module.support.gy0;
import com.alipay.deviceid.module.support.of;
import com.lanrelio.libs.android.http.HttpApiClient;
import com.lanrelio.libs.android.support.GlobalConfigFacade;

import org.jetbrains.annotations.NotNull;

/**
 * The base URL is chosen by the environment flag when the service is created. An already-created
 * service keeps its URL if the flag changes later.
 */
final class ApiServiceFactory extends gy0<of> implements fj0<of> {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    @Override
    @NotNull
    public final of invoke() {
        String baseUrl = GlobalConfigFacade.isDevelopEnv() ? System.getProperty("smy.server", "https://testapps.example/") :
                System.getProperty("smy.server", "https://apps.example/");
        return HttpApiClient.Companion.getInstance(baseUrl).createService(of.class);
    }

    ApiServiceFactory() {
        super(0);
    }
}
