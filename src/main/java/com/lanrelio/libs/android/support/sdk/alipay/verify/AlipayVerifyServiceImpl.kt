/*
 * Verification service implementation that AlipayVerifyServiceProvider finds by reflection through
 * this object's INSTANCE field. verify first checks its inputs and the top activity. It then
 * starts the face verification SDK either at once or after the user confirms a privacy dialog.
 * Every outcome is delivered through one LiveData that is returned immediately.
 */
package com.lanrelio.libs.android.support.sdk.alipay.verify

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSONObject
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.AlipayVerifyResult
import com.alipay.face.api.ZIMFacade
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import valnetor.android.sdk.alipay.verifysdk.AuthConfirmDialog
import valnetor.android.util.AppContext

/**
 * **支付宝身份核实服务实现类**
 */
@Deprecated(
    message = "Deprecated",
    replaceWith = ReplaceWith("AlipayVerifyService", imports = ["valnetor.android.sdk.alipay.verifysdk.AlipayVerifyService"])
)
object AlipayVerifyServiceImpl : AlipayVerifyServiceInterface {

    private const val tag = "AlipayVerifyServiceImpl"

    /**
     * 获取设备元信息
     * @return 设备元信息
     */
    override fun getMetaInfo(): String? {
        return ZIMFacade.getMetaInfos(AppContext.application)
    }

    override fun verify(certifyUrl: String, certifyId: String, disablePrivacyPrompt: Boolean): LiveData<AlipayVerifyResult> {
        val result = MutableValueLiveData<AlipayVerifyResult>()

        fun buildFallbackVerifyResult() = AlipayVerifyResult(certifyId = certifyId)

        // Meta info is fetched for this log line only when logging is enabled.
        if (Logger.isEnabled()) {
            LogUtils.println(Log.DEBUG, tag, "meta info -> ${getMetaInfo()}", null)
        }

        // Empty input, or no foreground activity below, ends early with a result that carries only
        // certifyId.
        if (certifyUrl.isEmpty() || certifyId.isEmpty()) {
            Logger.infoWithTag(tag, "certifyUrl/certifyId is empty.")

            result.q(buildFallbackVerifyResult())

            return result
        }

        val activity: Activity? = AppContext.getTopActivity()
        if (activity == null) {
            Logger.infoWithTag(tag, "No available activity.")

            result.q(buildFallbackVerifyResult())

            return result
        }

        // The start logic is deferred so that both the direct path and the dialog's confirm
        // callback can use it; it captures the activity found above.
        val task = Runnable {
            fun onVerifyResult(map: Map<String, Any>) {
                if (Logger.isEnabled()) {
                    LogUtils.println(Log.DEBUG, tag, "alipay verify result -> $map", null)
                }
                // A missing resultStatus is reported as "4000" instead of null.
                val resultCode = (map["resultStatus"] as String?) ?: "4000"

                result.n(AlipayVerifyResult(certifyId = certifyId, result = resultCode))
            }
            // Request passed to startService: bizCode is fixed, and the URL and id come from the
            // caller.
            val startServiceParams = JSONObject().apply {
                put("bizCode", "FACE_SDK")
                put("url", certifyUrl)
                put("certifyId", certifyId)
            }
            ServiceFactory.build().startService(activity, startServiceParams, ::onVerifyResult)
        }

        // When disablePrivacyPrompt is true, the dialog is skipped. Otherwise the first callback
        // starts the task, and the second reports "6001" without starting it.
        if (disablePrivacyPrompt) {
            task.run()
        } else {
            // 打开身份核实授权弹窗
            AuthConfirmDialog.create(activity).show({
                task.run()
            }, {
                // 返回取消结果
                result.n(AlipayVerifyResult(certifyId = certifyId, result = "6001"))
            })
        }

        // This is returned before the SDK or the dialog responds, so results arrive later through
        // this LiveData.
        return result
    }
}
