/*
 * Lets the login flow suspend on a CancellableContinuation while the screen handles the result.
 * Both proceed and cancel check isActive, so only the first call has an effect.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.account.repository.apiservice.bean.VCodeLoginResultMeta
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class VerificationCodeLogin {
    /** 验证码登录的结果 result，等界面处理（如实名核对）后 proceed() 继续登录，cancel() 放弃。 */
    class Pending(@JvmField val result: VCodeLoginResultMeta, private val continuation: CancellableContinuation<Unit>) {
        private var onAbort: ((Throwable?) -> Unit)? = null

        fun invokeOnCancel(block: (Throwable?) -> Unit) {
            onAbort = block
        }

        fun proceed() {
            if (continuation.isActive) continuation.resume(Unit)
        }

        fun cancel() {
            if (continuation.isActive) {
                continuation.cancel()
                // Runs the hook given to invokeOnCancel with a null cause; a later registration
                // replaces the earlier one.
                onAbort?.invoke(null)
            }
        }
    }
}
