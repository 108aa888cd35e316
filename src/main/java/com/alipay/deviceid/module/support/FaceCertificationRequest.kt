package com.alipay.deviceid.module.support

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** 绑定前要先实人认证：a 认证地址、b 认证号；g(结果) 交回认证结果，a() 取消。 */
class FaceCertificationRequest(@JvmField val a: String, @JvmField val b: String, private val continuation: CancellableContinuation<Boolean>) {
    fun g(passed: Boolean) {
        if (continuation.isActive) continuation.resume(passed)
    }

    fun a() {
        continuation.cancel()
    }
}
