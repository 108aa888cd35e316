/*
 * Holds two server base URLs, both overridable through the same system property, and getBaseUrl
 * picks one of them from the global production flag.
 */
package com.lanrelio.libs.android.message.utils

import androidx.annotation.Keep
import valnetor.android.common.GlobalConfig2

@Keep
object MessageUrlUtils {
    val BASE_URL = System.getProperty("smy.server", "https://apps.portal-host.example/")
    val BASE_URL_DEV = System.getProperty("smy.server", "https://testapps.portal-host.example/")
    fun getBaseUrl(): String = if (GlobalConfig2.isProduction) BASE_URL_DEV else BASE_URL
}
