package com.alipay.deviceid.module.support

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** 第三方登录未绑定手机号时交给界面的请求：界面绑定后以 d(tgt) 继续登录。 */
class ThirdPartyBindCallbacks {
    class a_2(private val continuation: CancellableContinuation<String>, @JvmField val b: String) {
        private var onAbort: ((Throwable?) -> Unit)? = null

        fun e(block: (Throwable?) -> Unit) {
            onAbort = block
        }

        fun d(tgt: String) {
            if (continuation.isActive) continuation.resume(tgt)
        }

        fun a() {
            if (continuation.isActive) {
                continuation.cancel()
                onAbort?.invoke(null)
            }
        }
    }

    class b(private val continuation: CancellableContinuation<String>, @JvmField val b: String, @JvmField val c: String) {
        private var onAbort: ((Throwable?) -> Unit)? = null

        fun e(block: (Throwable?) -> Unit) {
            onAbort = block
        }

        fun d(tgt: String) {
            if (continuation.isActive) continuation.resume(tgt)
        }

        fun a() {
            if (continuation.isActive) {
                continuation.cancel()
                onAbort?.invoke(null)
            }
        }
    }
}
