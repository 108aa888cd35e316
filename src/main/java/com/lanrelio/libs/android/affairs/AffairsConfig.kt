/*
 * Holds a production and a development base URL and returns one of them according to
 * GlobalConfigFacade.isDevelopEnv. configure registers each distinct URL with
 * HttpApiClient.getInstance before storing the pair, while the defaults are stored without that
 * call. It also holds an optional ClickAffairsService that other code can set and read.
 */
package com.lanrelio.libs.android.affairs

import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade

object AffairsConfig {

    /**
     * First is the production URL and second the development URL; both read the same smy.server
     * property, so when it is set they are equal.
     */
    private var urls = Pair(
            System.getProperty("smy.server", "https://apps.affairs.example/"),
            System.getProperty("smy.server", "https://testapps.affairs.example/")
    )

    @JvmStatic
    fun configure(pro: String, dev: String): Unit = configure(pro to dev)
    @JvmStatic
    fun configure(pro: String): Unit = configure(pro, pro)
    private fun configure(urls: Pair<String, String>) {
        urls.also { (url, devUrl) ->
            url.let { HttpApiClient.getInstance(it) }
            // The development URL goes to HttpApiClient.getInstance only when it differs, so the single-argument
            // configure hands its one URL over once.
            devUrl.takeUnless { it == url }?.let { HttpApiClient.getInstance(it) }
        }.also { this.urls = it }
    }

    /**
     * The same stored pair serves both cases, so this returns the develop URL only while
     * isDevelopEnv is true.
     */
    fun getBaseUrl(): String = if (GlobalConfigFacade.isDevelopEnv) {
        urls.second
    } else {
        urls.first
    }

    interface ClickAffairsService {
        fun onClick(url: String)
    }

    @JvmField
    var clickAffairsService: ClickAffairsService? = null

    @JvmStatic
    fun setClickAffairsService(clickAffairsService: ClickAffairsService) {
        AffairsConfig.clickAffairsService = clickAffairsService
    }
}
