/*
 * Hands each URL the WebView is about to load to UmengStatistics.handleHybridUrl, whose Boolean
 * result decides whether the load is overridden.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.statistics

import android.webkit.WebView
import com.alipay.deviceid.module.support.WebViewFeature2
import com.lanrelio.apps.android.lib.statistics.UmengStatistics

object StatisticsFeature : WebViewFeature2 {
    override fun getFeatureName(): String = ""

    override fun shouldOverrideUrl(view: WebView, url: String): Boolean =
        UmengStatistics.handleHybridUrl(view.context, view, url)
}
