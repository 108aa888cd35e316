package com.alipay.deviceid.module.support

import android.webkit.WebView
import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.chromeFactory: the host's hooks into the
 * container's WebView.
 */
interface WebViewHookFeature : WebResult {
    /** Text appended to the WebView's user agent, or null. */
    fun userAgentSuffix(): String?

    /** Whether the host takes over loading this url (true: the WebView doesn't load it). */
    fun shouldOverrideUrl(view: WebView, url: String): Boolean
}
