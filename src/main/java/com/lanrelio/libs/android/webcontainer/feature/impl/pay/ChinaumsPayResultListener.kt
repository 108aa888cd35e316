/*
 * Bridges a pay listener callback into a suspended coroutine by resuming the given continuation
 * once with a PayResult whose code the caller branches on.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.pay

import com.alipay.deviceid.module.support.ChinaumsPayListener
import com.alipay.deviceid.module.support.PayFeature
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ChinaumsPayResultListener(private val cont: Continuation<PayFeature.PayResult>) : ChinaumsPayListener {
    override fun onPayResult(code: String?, message: String?) {
        // Null or any unlisted code resumes with "1" and the SDK's own message.
        when (code) {
            "0000" -> cont.resume(PayFeature.PayResult("0", "支付成功"))
            "1000" -> cont.resume(PayFeature.PayResult("-2", "用户取消支付"))
            else -> cont.resume(PayFeature.PayResult("1", message))
        }
    }
}
