package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.account.repository.apiservice.bean.VCodeLoginResultMeta
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class VerificationCodeLogin {
    /** 验证码登录的结果 a，等界面处理（如实名核对）后 d() 继续登录，a() 放弃。 */
    class a_2(@JvmField val a: VCodeLoginResultMeta, private val continuation: CancellableContinuation<Unit>) {
        private var onAbort: ((Throwable?) -> Unit)? = null

        fun e(block: (Throwable?) -> Unit) {
            onAbort = block
        }

        fun d() {
            if (continuation.isActive) continuation.resume(Unit)
        }

        fun a() {
            if (continuation.isActive) {
                continuation.cancel()
                onAbort?.invoke(null)
            }
        }
    }
}
