/*
 * Static facade over the verification service. The service is looked up once through
 * AlipayVerifyServiceProvider and kept in serviceLazy. Every call degrades when the service is
 * null instead of failing, and callers can check isAvailable before calling verify.
 */
package com.lanrelio.libs.android.support.sdk.alipay.verify

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.AlipayVerifyResult
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * **支付宝身份核实服务**
 */
@Deprecated(
    message = "Deprecated",
    replaceWith = ReplaceWith("AlipayVerifyService", imports = ["valnetor.android.sdk.alipay.verifysdk.AlipayVerifyService"])
)
object AlipayVerifyService2 {

    /**
     * Holds the provider's result for the life of the process, so a missing service stays missing
     * even if it is checked again later.
     */
    private val serviceLazy: Lazy<AlipayVerifyServiceInterface?> = lazy {
        AlipayVerifyServiceProvider.getService()
    }

    private fun getService() = serviceLazy.value

    /**
     * 获取设备元信息
     * @return 设备元信息
     */
    @JvmStatic
    fun getMetaInfo(): String? {
        return getService()?.getMetaInfo()
    }

    /**
     * 是否可用
     * @return 是否可用
     */
    fun isAvailable() = getService() != null

    @JvmStatic
    fun initialize() {

    }

    /**
     * **支付宝身份核实**
     * @param certifyUrl 认证地址
     * @param certifyId 认证ID
     * @param disablePrivacyPrompt 禁用隐私协议提示
     */
    @JvmStatic
    @JvmOverloads
    @MainThread
    fun verify(certifyUrl: String, certifyId: String, disablePrivacyPrompt: Boolean = false): LiveData<AlipayVerifyResult> {
        // With no service, the caller still gets a LiveData. It holds a result that carries only
        // certifyId, built the same way as the implementation's own fallback.
        return getService()?.verify(certifyUrl, certifyId, disablePrivacyPrompt) ?:
            MutableValueLiveData(AlipayVerifyResult(certifyId = certifyId))
    }
}
