/*
 * Implements AlipayApiInterface on top of the Alipay SDK's PayTask, AuthTask and EnvUtils. Auth
 * and pay start a coroutine in one shared scope and run the blocking SDK call on the IO
 * dispatcher. They then hand the result to the caller's ResultListener back on the main
 * dispatcher, and a completion handler reports an empty result if that coroutine is cancelled. H5
 * interception returns a LiveData that the SDK's callback fills.
 */
package com.lanrelio.libs.android.support.sdk.alipay

import android.app.Activity
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ResultListener
import valnetor.android.sdk.alipay.alipaysdk.AuthResult
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.alipay.sdk.util.H5PayResultModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 封装阿里支付的api
 **/
@Deprecated("Use AlipaySDK instead.")
object AlipayApiImpl : AlipayApiInterface {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls, and
     * Main.immediate delivers every callback on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun isSupported(): Boolean {
        return true
    }

    override fun payInterceptorWithUrl2(
        activity: Activity,
        url: String,
        withLoading: Boolean,
    ): LiveData<H5PayResult>? {
        val liveData = MutableValueLiveData<H5PayResult>()
        val intercepted = PayTask(activity).payInterceptorWithUrl(
            url, withLoading
        ) { model: H5PayResultModel? ->
            completeH5Payment(liveData, model)
        }
        // Null means PayTask did not intercept the URL; otherwise the LiveData gets its value once
        // the SDK invokes the lambda above.
        return if (intercepted) liveData else null
    }

    override fun setSandbox(value: Boolean) {
        // EnvUtils is called statically, so the setting is not tied to any one task or Activity.
        EnvUtils.setEnv(if (value) EnvUtils.EnvEnum.SANDBOX else EnvUtils.EnvEnum.ONLINE)
    }

    override fun isSandbox(): Boolean {
        return EnvUtils.isSandBox()
    }

    override fun authV2(
        activity: Activity,
        authInfo: String,
        withLoading: Boolean,
        callback: ResultListener<AuthResult>,
    ) {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                val authTask = AuthTask(activity)
                authTask.authV2(authInfo, withLoading)
            }
            // A flag of true marks a finished auth; the cancel handler sends false with an empty
            // map.
            callback.onResult(AuthResult(result, true))
        }.invokeOnCompletion(AuthCancelHandler(callback))
    }

    override fun payV2(
        activity: Activity,
        orderInfo: String,
        withLoading: Boolean,
        callback: ResultListener<PayResult>,
    ) {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                val payTask = PayTask(activity)
                payTask.payV2(orderInfo, withLoading)
            }
            callback.onResult(PayResult(result))
        }.invokeOnCompletion(PayCancelHandler(callback))
    }

    private fun completeH5Payment(
        result: MutableValueLiveData<H5PayResult>,
        model: H5PayResultModel?,
    ) {
        // A null model yields an H5PayResult whose code and return URL are both null.
        result.value = H5PayResult(model?.resultCode, model?.returnUrl)
    }

    private class AuthCancelHandler(
        private val callback: ResultListener<AuthResult>,
    ) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            // Only cancellation reports an empty result here; a normal completion has already
            // called onResult, and other exceptions never reach the callback through this handler.
            if (cause is CancellationException) callback.onResult(
                AuthResult(
                    emptyMap(),
                    false
                )
            )
        }
    }

    private class PayCancelHandler(
        private val callback: ResultListener<PayResult>,
    ) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            if (cause is CancellationException) callback.onResult(PayResult(emptyMap()))
        }
    }

}
