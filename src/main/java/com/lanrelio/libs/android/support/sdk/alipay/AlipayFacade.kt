/*
 * Exposes static and suspend entry points to Alipay that resolve the implementation lazily through
 * AlipayApiProvider and take the Activity from AppContext.getTopActivity(). When either is null,
 * calls return null, false or an empty result instead of failing. The suspend methods bridge the
 * callback API with suspendCoroutine, passing a small listener that resumes the continuation with
 * whatever the implementation reports.
 */
package com.lanrelio.libs.android.support.sdk.alipay

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.ResultListener
import valnetor.android.sdk.alipay.alipaysdk.AuthResult
import valnetor.android.util.AppContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 支付宝支持模块。
 **/
@Deprecated(
    "Use AlipaySDK instead.",
    ReplaceWith(expression = "AlipaySDK", imports = ["valnetor.android.sdk.alipay.alipaysdk.AlipaySDK"])
)
object AlipayFacade {

    /**
     * Resolved on first use and cached even when null, so a missing implementation is not looked
     * up again.
     */
    private val apiLazy = lazy { AlipayApiProvider.getApi() }

    private val api: AlipayApiInterface?
        get() = apiLazy.value

    @JvmStatic
    @JvmOverloads
    fun interceptWithLoading(url: String, withLoading: Boolean = true): LiveData<H5PayResult>? {
        val activity = AppContext.getTopActivity() ?: return null
        return api?.payInterceptorWithUrl2(activity, url, withLoading)
    }

    @JvmStatic
    fun isSupported(): Boolean {
        return api?.isSupported() == true
    }

    @JvmStatic
    fun isSandbox(): Boolean {
        return api?.isSandbox() == true
    }

    @JvmStatic
    fun setEnv(value: Boolean) {
        api?.setSandbox(value)
    }

    @Suppress("UNUSED")
    @JvmStatic
    fun warmUp() {
    }

    @Suppress("UNUSED")
    @JvmStatic
    fun release() {
    }

    suspend fun authSuspend(
        authInfo: String, withLoading: Boolean = true
    ): AuthResult {
        val api = api ?: return AuthResult(emptyMap(), false)
        val activity = AppContext.getTopActivity() ?: return AuthResult(emptyMap(), false)
        // Suspends until the implementation calls the listener; if it never does, this call never
        // resumes.
        val result = suspendCoroutine<AuthResult?> { cont ->
            api.authV2(activity, authInfo, withLoading, AuthCallback(cont))
        }
        // The fallback here and above is an empty map with the false flag, the same value a
        // cancelled auth reports.
        return result ?: AuthResult(emptyMap(), false)
    }

    suspend fun paySuspend(
        orderInfo: String,
        withLoading: Boolean = true
    ): PayResult {
        val api = api ?: return PayResult(emptyMap())
        val activity = AppContext.getTopActivity() ?: return PayResult(emptyMap())
        val result = suspendCoroutine<PayResult?> { cont ->
            api.payV2(activity, orderInfo, withLoading, PayCallback(cont))
        }
        return result ?: PayResult(emptyMap())
    }

    private class PayCallback(private val cont: Continuation<PayResult>) : ResultListener<PayResult> {

        override fun onResult(result: PayResult) {
            onPayResult(result)
        }

        fun onPayResult(result: PayResult) {
            // Resuming a continuation a second time throws; runCatching drops that error, so only
            // the first result is delivered.
            runCatching { cont.resume(result) }
        }
    }

    private class AuthCallback(private val cont: Continuation<AuthResult>) :
        ResultListener<AuthResult> {

        override fun onResult(result: AuthResult) {
            onAuthResult(result)
        }

        fun onAuthResult(result: AuthResult) {
            runCatching { cont.resume(result) }
        }
    }
}
