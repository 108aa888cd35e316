/*
 * Opens WeChat, Alipay and Baidu mini programs from the application context. WeChat is launched
 * through the WechatAPI SDK with a WXLaunchMiniProgram request. Alipay and Baidu are launched by
 * building a scheme URL and starting an ACTION_VIEW intent. Each launcher first checks that the
 * target app can take the request, and shows a short toast if it cannot.
 */
package mobi.lanrelio.android.apps.smy.serviceconverge

import android.app.Application
import android.content.Intent
import android.net.Uri

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

import valnetor.android.sdk.wechat.opensdk.WechatAPI
import valnetor.android.util.AppContext
import valnetor.android.util.toast.ToastUtil

import java.net.URLEncoder

object MiniProgramLauncher {

    /**
     * This is read from AppContext on every access, so the object keeps no context of its own.
     * Because it is an Application rather than an Activity, the intents below need
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private val application: Application get() = AppContext.application

    /**
     * Form-encodes the string as UTF-8, so "x=1&y=2" becomes "x%3D1%26y%3D2" and stays a single
     * query value. If encoding throws, the raw string is used.
     */
    private fun String.encodeQuery(): String = runCatching {
        URLEncoder.encode(this, "UTF-8")
    }.getOrElse { this }

    fun openWechatMiniProgram(appId: String, path: String?, versionType: Int?) {
        // Returns without any feedback when the SDK reports that it is unsupported; only a missing
        // WeChat app gets a toast.
        if (!WechatAPI.isSupported()) return
        WechatAPI.createWithDefaultAppIdAndSignature(application).let { api ->
            if (!api.isWxAppInstalled()) {
                ToastUtil.showShort("请先安装微信")
                return
            }
            api.sendReq(WXLaunchMiniProgram.Req().apply {
                this.userName = appId
                // A null path is sent as an empty string.
                this.path = path.orEmpty()
                // versionType 1 与 2 对应的微信小程序类型互换，其余为 0
                this.miniprogramType = when (versionType) {
                    1 -> 2
                    2 -> 1
                    else -> 0
                }
            })
        }
    }

    fun openAlipayMiniProgram(appId: String, pathAndQuery: String?) {
        val url = StringBuilder("alipays://platformapi/startapp?")
        url.append("appId=").append(appId)
        if (pathAndQuery?.startsWith("?") == true) {
            url.append("&query=").append(pathAndQuery.substring(1).encodeQuery())
        } else {
            // With limit 2, any later '?' stays inside the query. An empty string splits to [""],
            // which still appends an empty "&page=".
            val pathAndQueryParts = pathAndQuery?.split("?", limit = 2).orEmpty()
            if (pathAndQueryParts.isNotEmpty()) {
                url.append("&page=").append(pathAndQueryParts[0])
            }
            if (pathAndQueryParts.size > 1) {
                url.append("&query=").append(pathAndQueryParts[1].encodeQuery())
            }
        }
        Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also { intent ->
            if (intent.resolveActivity(application.packageManager) == null) {
                ToastUtil.showShort("请先安装支付宝")
                return
            }
        }.also {
            application.startActivity(it)
        }
    }

    fun openBaiduMiniProgram(appId: String, pathAndQuery: String?) {
        val url = StringBuilder("baiduboxapp://swan")
        url.append("/").append(appId)
        if (pathAndQuery != null) {
            url.append("/").append(pathAndQuery)
        }
        Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also { intent ->
            if (intent.resolveActivity(application.packageManager) == null) {
                ToastUtil.showShort("请先安装百度")
                return
            }
        }.also {
            application.startActivity(it)
        }
    }
}
