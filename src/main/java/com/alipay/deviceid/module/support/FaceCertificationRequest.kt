/*
 * Holds a suspended coroutine awaiting a face certification result, so the certification flow can
 * resume or cancel it later.
 */
package com.alipay.deviceid.module.support

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** 绑定前要先实人认证：certifyUrl 认证地址、certifyId 认证号；complete(结果) 交回认证结果，cancel() 取消。 */
class FaceCertificationRequest(@JvmField val certifyUrl: String, @JvmField val certifyId: String, private val continuation: CancellableContinuation<Boolean>) {
    fun complete(passed: Boolean) {
        // The isActive check makes a repeat call, or one after cancel, do nothing.
        if (continuation.isActive) continuation.resume(passed)
    }

    fun cancel() {
        continuation.cancel()
    }
}
