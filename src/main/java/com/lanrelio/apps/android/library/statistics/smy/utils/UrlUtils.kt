/*
 * Chooses the server base URL by environment; a smy.server system property, when set, overrides
 * both the production and the development default.
 */
package com.lanrelio.apps.android.library.statistics.smy.utils

import androidx.annotation.Keep
import com.lanrelio.libs.android.support.GlobalConfigFacade

/**
 * url地址统一处理
 *
 */
@Keep
object UrlUtils {
    val BASE_URL = System.getProperty("smy.server", "https://apps.example/")
    val BASE_URL_DEV = System.getProperty("smy.server", "https://testapps.example/")

    val baseUrl
        get() = if (GlobalConfigFacade.isDevelopEnv) {
            BASE_URL_DEV
        } else {
            BASE_URL
        }
}
