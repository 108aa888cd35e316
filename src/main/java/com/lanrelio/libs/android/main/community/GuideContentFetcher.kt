/*
 * Supplies the guide channel's web page by looking up a service whose code differs between
 * production and other builds, then turning its content URI into channel data.
 */
package com.lanrelio.libs.android.main.community

import androidx.lifecycle.Observer
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.main.WebChannelFragment
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import valnetor.android.common.GlobalConfig2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 社区业务中，用来获取内容的类
 */
class GuideContentFetcher : WebChannelFragment("指南") {

    override suspend fun fetchChannelData(): WebChannelData? = suspendCoroutine { cont ->
        val code = if (GlobalConfig2.isProduction) {
            "P6qL3eQ3bK0gL2d0"
        } else {
            "B7lB3kW9zB6rH8b1"
        }
        ServiceConverge.getInstance().getServiceByCode(code).observeForever(Observer<ServiceBean2?> { serviceBean ->
            if (serviceBean == null) {
                // The observer stays registered and may fire again, and resuming a continuation
                // twice throws, so runCatching lets only the first value settle the result; a null
                // service gives a null channel.
                runCatching { cont.resume(null) }
                return@Observer
            }
            val url = serviceBean.contentUri.resolvedUri.toString()
            val channelData = WebChannelData("指南", url)
            runCatching { cont.resume(channelData) }
        })

    }
}
