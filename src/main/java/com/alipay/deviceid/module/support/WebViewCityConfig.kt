package com.alipay.deviceid.module.support

/**
 * The city configuration handed to web pages (WebContainerSettings.webViewConfig).
 */
interface WebViewCityConfig {
    val cityCode: String
    val cityName: String
}
