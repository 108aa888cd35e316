/*
 * Implements ShareOpenService. Sharing is enabled only once privacy terms are agreed, and incoming
 * codes are ignored. openShareService finds the top ComponentActivity and starts a coroutine in
 * its lifecycleScope. The coroutine reads the stored share JSON, parses it into ShareAnalysisData
 * and reports it. It then either loads and saves a service by code or opens a browser page. Any
 * exception in that coroutine goes to the CoroutineExceptionHandler, which logs it.
 */
package mobi.lanrelio.android.apps.smy.share

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.deviceid.module.support.ContinuationObservers
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ShareOpenService
import com.alipay.deviceid.module.support.PrivacySettings
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.google.gson.Gson
import com.lanrelio.libs.android.apiservice.bean.ShareAnalysisData
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.utils.PendingShareUtil
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

object ShareOpenServiceImp : ShareOpenService {

    /**
     * 是否支持打开分享的服务
     */
    override fun isShareEnabled(): Boolean {
        return PrivacySettings.isAgreed()
    }

    /**
     * 收到分享结果的 code，这里不做处理
     */
    override fun onShareCode(code: String?) {
    }

    /**
     * 打开分享的页面
     */
    override fun openShareService() {
        // If there is no top activity, or it is not a ComponentActivity, the chain yields null and
        // nothing runs.
        AppContext.getTopActivity()
        .let { it as? ComponentActivity }
        ?.let { activity ->
            activity.lifecycleScope.launch(CoroutineExceptionHandler { _, exception ->
                Logger.warnWithTagAndThrowable("ShareOpenServiceImp", "openShareService", exception)
            }) {
                //未做是否开启分享服务的判断
                val data = PendingShareUtil.getPendingReportShare(activity)
                // Null stored data, or a null parse result, ends the coroutine quietly. Malformed
                // JSON makes Gson throw, and the handler logs that.
                val shareAnalysisData = parseJson<ShareAnalysisData>(Gson(), data)?: return@launch

                //上报分享数据，再打开相应的服务
                val serviceName = shareAnalysisData.serviceName
                val cityCode = shareAnalysisData.cityCode
                val channelId = shareAnalysisData.channelId
                val serviceCode = shareAnalysisData.serviceCode
                // The analysis is submitted before branching. So an isWebService value other than
                // "1" or "2" is still reported, but nothing is opened.
                PendingShareUtil.submitShareAnalysis(serviceName, cityCode, channelId, serviceCode)
                //判断是的web服务，还是原生的服务

                when (shareAnalysisData.isWebService) {
                    "1" -> {
                        val serviceBean = serviceCode?.run {
                            // The coroutine stays suspended until the observer built from the
                            // continuation resumes it. observeForever runs on the main thread,
                            // because lifecycleScope dispatches on Main. A null serviceCode skips
                            // the lookup and leaves serviceBean null.
                            suspendCoroutine<ServiceBean2?> { continuation ->
                                Logger.infoWithTag("ShareOpenServiceImp", "进入到获取服务信息了")
                                ServiceConverge.getInstance().getServiceByCode(this).observeForever(ContinuationObservers.resumeOnFirstValue(continuation))
                            }
                        }
                        Logger.infoWithTag("ShareOpenServiceImp", "打开分享获取的：$serviceBean")
                        serviceBean?.let {
                            // The service is saved only when the lookup produced a non-null bean.
                            ServiceConverge.getInstance().saveService(it)
                        }
                    }
                    "2" -> {
                        // A null serviceUrl ends the coroutine without opening the browser. A null
                        // name gives an empty title.
                        WebBrowserDefaults.browser()
                            .setUrl(shareAnalysisData.serviceUrl ?: return@launch)
                            .setTitle(shareAnalysisData.serviceName ?: "")
                            .setShowMenu(false)
                            .launchBrowser(activity)
                    }
                }
            }
        }
    }

    /**
     * 把收到的 json 字符串转换成指定对象
     * @param data json 字符串
     */
    private inline fun <reified T> parseJson(gson: Gson, data: String?): T? {
        // A null input gives null without calling Gson. The reified T supplies the class token at
        // runtime.
        return if (null != data) gson.fromJson(data, T::class.java) else null
    }
}
