/*
 * Receives UnionPay payment results from ChinaumsPayDispatcher and resumes the waiting
 * payByUnionPay coroutine once, with a PayResult that carries the bean's description.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.pay

import com.alipay.deviceid.module.support.PayFeature
import com.lanrelio.libs.android.libuppay.sdk.ChinaumsPayBean
import com.lanrelio.libs.android.libuppay.sdk.ChinaumsPayDispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UnionPayCallback(
    private val cont: Continuation<PayFeature.PayResult>
) : ChinaumsPayDispatcher.PayResultCallback {
    override fun onPayResult(chinaumsPayBean: ChinaumsPayBean) {
        // errorCode 200 maps to "0" and 201 to "1"; any other value maps to "-2", which the caller
        // treats as a cancellation.
        when (chinaumsPayBean.errorCode) {
            200 -> cont.resume(PayFeature.PayResult("0", chinaumsPayBean.desc))
            201 -> cont.resume(PayFeature.PayResult("1", chinaumsPayBean.desc))
            else -> cont.resume(PayFeature.PayResult("-2", chinaumsPayBean.desc))
        }
    }
}
