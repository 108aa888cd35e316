/*
 * Picks the backend base URL: getBaseUrl returns the test URL when GlobalConfigFacade reports a
 * develop environment and the production URL otherwise.
 */
package com.lanrelio.libs.android.main.http;

import com.lanrelio.libs.android.support.GlobalConfigFacade;

import org.jetbrains.annotations.NotNull;

public final class ServerUrls {

    @NotNull
    public static final ServerUrls INSTANCE = new ServerUrls();

    /**
     * Both constants read the same "smy.server" property, so when it is set the environment check
     * makes no difference.
     */
    @NotNull
    private static final String PROD_BASE_URL = System.getProperty("smy.server", "https://portal.example/");
    @NotNull
    private static final String TEST_BASE_URL = System.getProperty("smy.server", "https://test.portal.example/");

    private ServerUrls() {
    }

    @NotNull
    public final String getBaseUrl() {
        if (GlobalConfigFacade.isDevelopEnv()) {
            return TEST_BASE_URL;
        } else {
            return PROD_BASE_URL;
        }
    }
}
