/*
 * Wraps a lazily built ShareApi client and runs each call on Dispatchers.IO from suspend
 * functions. The two fetch methods turn any exception into null. The two report methods serialize
 * a bean to JSON with Gson and send it, ignoring any reply. The service is created on the first
 * call to any method, so ShareModuleConfig.baseShareUrl must be set before then.
 */
package com.lanrelio.libs.android.repository

import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.ShareApi
import com.google.gson.Gson
import com.lanrelio.libs.android.ShareModuleConfig
import com.lanrelio.libs.android.apiservice.bean.PageSetting
import com.lanrelio.libs.android.apiservice.bean.ShareReceiverReportBean
import com.lanrelio.libs.android.apiservice.bean.ShareReportBean
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.libs.android.utils.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShareRepository {

    /**
     * Created once on first access; baseShareUrl is read only at that moment, so changing it later
     * does not affect this instance.
     */
    private val service: ShareApi by lazy {
        HttpApiClient.getInstance(ShareModuleConfig.baseShareUrl)
                .createService(ShareApi::class.java)
    }

    // 获取内容
    suspend fun fetchContent(url: String): String? = withContext(Dispatchers.IO) {
        try {
            // Any failure becomes null instead of an exception.
            service.getShortUrl(url)
        } catch (e: Exception) {
            null
        }
    }

    // 获取分享配置的页面配置
    suspend fun fetchPageSetting(code: String?, city: String): PageSetting? = withContext(Dispatchers.IO) {
        try {
            // Without an appId this returns null without contacting the service.
            val appId = ShareModuleConfig.appId ?: return@withContext null
            service.getPageSetting(appId, city, code)
        } catch (e: Exception) {
            null
        }
    }


    //上报分享接收方
    suspend fun reportShareReceiver(name: String?, code: String?, city: String?, channel: Int) {
        withContext(Dispatchers.IO) {
            // Only ApiException is caught here; any other exception reaches the caller.
            try {
                // Unlike reportShare, appId comes from ShareModuleConfig instead of from the
                // caller.
                val bean = ShareReceiverReportBean(
                        0, 0, 1, 0,
                        channel,
                        city,
                        ShareModuleConfig.appId,
                        code,
                        name
                )
                val json = Gson().toJson(bean)
                service.reportReceiver(json)
            } catch (e: ApiException) {
            }
        }
    }

    //上报活动相关数据
    suspend fun reportShare(name: String?, code: String, city: String?, appId: String?, shareDestination: Int, shareType: Int) {
        withContext(Dispatchers.IO) {
            try {
                // The device id lookup is inside the try, so if it throws, the report is skipped
                // silently.
                val deviceId = ShareHelper.getDeviceId()
                val bean = ShareReportBean(deviceId, shareDestination, shareType, "", "", city, appId, code, name)
                LogUtils.error("上报的数据为" + Gson().toJson(bean))
                val json = Gson().toJson(bean)
                // All exceptions are swallowed here, so a failed report never reaches the caller.
                service.reportShare(json)
            } catch (e: Exception) {
            }
        }
    }
}
