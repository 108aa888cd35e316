/*
 * Keeps pending share information in one private SharedPreferences file and parses incoming web
 * share links. The notify and report strings are one-shot: the getters return the stored value and
 * remove it in the same call. The service code is read without being removed. handleWebShareUri
 * saves a Gson-serialized ShareAnalysisData under the report key, so getPendingReportShare only
 * sees data after a link has been handled. submitShareAnalysis sends report data to
 * ShareRepository.
 */
package com.lanrelio.libs.android.utils

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.lanrelio.libs.android.apiservice.bean.ShareAnalysisData
import com.lanrelio.libs.android.apiservice.bean.ShareWebService
import com.lanrelio.libs.android.repository.ShareRepository
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.utils.LogUtils
import java.net.URLDecoder

class PendingShareUtil {

    companion object PendingShareStore {
        private const val PREFS_NAME = "pending_open_notify_share"
        private const val KEY_NOTIFY_SHARE = "key_notify_share"
        private const val KEY_REPORT_SHARE = "key_report_share"
        private const val KEY_URL_SHARE = "key_url_share"
        private const val KEY_SERVICE_CODE_SHARE = "key_service_code_share"

        fun savePendingNotifyShare(context: Context?, info: String?) {
            // If the context or info is null, nothing is written and any existing stored value is
            // kept.
            if (context == null || info == null) {
                LogUtils.debug("pendingNotifyShareInfo -> context 为 null 或 分享信息为 null")
                return
            }
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .let {
                    LogUtils.error("存放的=$info")
                    // Each save overwrites the single slot, so only the latest notify share
                    // survives. apply() commits asynchronously.
                    it.edit().putString(KEY_NOTIFY_SHARE, info).apply()
                }
        }


        /**
         * Private; its only caller is handleWebShareUri, which passes the application context.
         */
        private fun savePendingReportShare(context: Context?, info: String?) {
            if (context == null || info == null) {
                LogUtils.debug("pendingNotifyShareInfo -> context 为 null 或 分享信息为 null")
                return
            }
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .let {
                    LogUtils.error("存放的=$info")
                    it.edit().putString(KEY_REPORT_SHARE, info).apply()
                }
        }


        @JvmStatic
        fun getPendingNotifyShare(context: Context?): String? {
            if (context == null) {
                LogUtils.debug("getPendingNotifyShareInfo -> context 为 null")
                return null
            }
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .let { sp ->
                    sp.getString(KEY_NOTIFY_SHARE, null)?.apply {
                        try {
                            LogUtils.error("获取的$this")
                            sp.edit().remove(KEY_NOTIFY_SHARE).apply()
                        } catch (e: Exception) {
                            // Because let and apply are inline, this return exits
                            // getPendingNotifyShare itself with null.
                            LogUtils.error("解析暂存的分享信息出错\n分享体 -> " + this, e)

                            return null
                        }
                    }
                }
        }

        @JvmStatic
        fun getPendingReportShare(context: Context?): String? {
            if (context == null) {
                LogUtils.debug("getPendingNotifyShareInfo -> context 为 null")
                return null
            }
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .let { sp ->
                    sp.getString(KEY_REPORT_SHARE, null).apply {
                        try {
                            LogUtils.error("获取的$this")
                            sp.edit().remove(KEY_REPORT_SHARE).apply()
                        } catch (e: Exception) {
                            LogUtils.error("解析暂存的分享信息出错\n分享体 -> " + this, e)

                            return null
                        }
                    }
                }
        }

        //region URL分享 id
        fun getPendingServiceCode(context: Context?): String? {
            // Unlike the one-shot getters, this read leaves the code in place. Repeated calls
            // return the same value until savePendingServiceCode overwrites it.
            if (context == null) {
                LogUtils.debug("getPendingShareServiceCode -> context 为 null")
                return null
            }
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_SERVICE_CODE_SHARE, null)
        }

        /**
         * 保存服务ID
         */
        fun savePendingServiceCode(context: Context?, code: String?) {
            if (context == null || code == null) {
                LogUtils.debug("pendingShareServiceCode -> context 为 null 或 分享信息为 null")
                return
            }
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_SERVICE_CODE_SHARE, code)
                .apply()
        }
        //endregion

        /**
         * 解析分享链接参数并暂存分享信息，返回服务code
         */
         fun handleWebShareUri(uri: Uri?):String? {
            LogUtils.debug("uri -> $uri")
            if (uri == null) return null
            try {
                val isWebService = uri
                    .getQueryParameter("isWebService")
                // A link without the isWebService parameter, or with a blank one, returns null and
                // stores nothing.
                if (isWebService != null){
                    if (isWebService.trim().isEmpty()) return null
                    LogUtils.error("isWebService=$isWebService")
                    val code = uri.getQueryParameter("code")
                    // A code is required only for the ISWEB category. For other categories a
                    // missing code is stored and returned as null.
                    if (isWebService == ShareWebService.ISWEB.category) {
                        if (code?.trim().isNullOrEmpty()) return null
                    }
                    val name = uri.getQueryParameter("name")
                    val city = uri.getQueryParameter("city")
                    val imageUrl = uri.getQueryParameter("imageUrl")
                    val shareUrl = uri.getQueryParameter("shareUrl")
                    val channel = uri.getQueryParameter("channel")
                    // For example, channel=3 gives 3, and an absent channel gives -1. A
                    // non-numeric value throws NumberFormatException, so the function returns null
                    // without saving.
                    val channelId = channel?.toInt() ?: -1
                    // URLDecoder.decode throws on a null shareUrl, so a link without shareUrl also
                    // ends in the catch path and saves nothing.
                    val shareAnalysisData = ShareAnalysisData(
                        code,
                        isWebService,
                        name,
                        URLDecoder.decode(shareUrl, "UTF-8"),
                        imageUrl,
                        city,
                        channelId
                    )
                    savePendingReportShare(AppFacade.getApplication(), Gson().toJson(shareAnalysisData))

                    // The code is returned only after the report data has been queued for storage.
                    return code
                }else{
                    return null
                }
            } catch (e: Exception) {
            }
            // Reached only when parsing or saving threw.
            return null
        }

        /**
         * Any exception from the repository call is printed and swallowed, so the caller never
         * sees a failure. serviceCode is passed second to reportShareReceiver, not in this
         * function's parameter order.
         */
        suspend fun submitShareAnalysis(serviceName: String, cityCode:String, channelId:Int, serviceCode: String?)  {
            try {
                ShareRepository.reportShareReceiver(serviceName,serviceCode,cityCode,channelId)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
