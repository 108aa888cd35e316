/*
 * Runs Alipay face verification on the current top activity and reports outcomes to the given
 * consumer as VerifyResult values. startVerify checks its inputs and the activity and may first
 * show AuthConfirmDialog. startFaceService then builds a JSON request and passes it to the Alipay
 * ServiceFactory, whose callback goes through onServiceResult. Early failures report a result with
 * a null map.
 */
package valnetor.android.sdk.alipay.verifysdk

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import androidx.core.util.Consumer
import com.alipay.face.api.ZIMFacade
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import valnetor.android.util.AppContext

class AlipayVerifyServiceImpl : AlipayVerifyService {

    companion object {
        private const val TAG = "AlipayVerifyServiceImpl"
    }

    override fun getMetaInfo(): String? {
        return ZIMFacade.getMetaInfos(AppContext.application)
    }

    override fun startVerify(
        certifyUrl: String,
        certifyId: String,
        disablePrivacyPrompt: Boolean,
        output: Consumer<in VerifyResult>,
    ) {
        // getMetaInfo is called only while logging is enabled.
        if (Logger.isEnabled()) {
            LogUtils.println(3, TAG, "meta info -> ${getMetaInfo()}", null)
        }

        // This check runs before any activity lookup. A blank URL or id gives a result that
        // carries the given id and a null map.
        if (certifyUrl.isNullOrEmpty() || certifyId.isNullOrEmpty()) {
            Logger.infoWithTagAndThrowable(TAG, "certifyUrl/certifyId is empty.")
            output.accept(VerifyResult(certifyId, null))
            return
        }

        val activity = AppContext.getTopActivity()
        if (activity == null) {
            Logger.infoWithTagAndThrowable(TAG, "No available activity.")
            output.accept(VerifyResult(certifyId, null))
            return
        }

        val callback = Runnable {
            startFaceService(certifyUrl, certifyId, activity, output)
        }

        // With the prompt enabled, verification starts only after the user confirms. Any cancel of
        // the dialog reports resultStatus "6001" instead.
        if (disablePrivacyPrompt) {
            callback.run()
        } else {
            AuthConfirmDialog.create(activity).show(onConfirm = {
                callback.run()
            }, onCancel = {
                val result = VerifyResult(certifyId, mapOf("resultStatus" to "6001"))
                output.accept(result)
            })
        }
    }

    private fun startFaceService(
        certifyUrl: String,
        certifyId: String,
        activity: Activity,
        output: Consumer<in VerifyResult>,
    ) {
        // The activity passed on is the one captured before any dialog was shown.
        val params = JSONObject()
        params["bizCode"] = "FACE_SDK"
        params["url"] = certifyUrl
        params["certifyId"] = certifyId
        ServiceFactory.build().startService(activity, params) { result ->
            onServiceResult(output, certifyId, result)
        }
    }

    private fun onServiceResult(
        output: Consumer<in VerifyResult>,
        certifyId: String,
        result: Map<String, String>?,
    ) {
        if (Logger.isEnabled()) {
            LogUtils.println(3, TAG, "alipay verify result -> $result", null)
        }
        // The raw result map, which may be null, is passed on unchanged together with the original
        // certifyId.
        output.accept(VerifyResult(certifyId, result))
    }
}
