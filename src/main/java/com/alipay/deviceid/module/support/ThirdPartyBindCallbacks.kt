/*
 * Each class wraps a suspended login that is waiting on the UI. proceed resumes it with the given
 * value, and cancel cancels it and then runs the abort block. Both check isActive first, so only
 * the first of them takes effect and later calls do nothing.
 */
package com.alipay.deviceid.module.support

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** 第三方登录未绑定手机号时交给界面的请求：界面绑定后以 proceed(tgt) 继续登录；Alipay 只有 openId，Wechat 另有 unionId。 */
class ThirdPartyBindCallbacks {
    class Alipay(private val continuation: CancellableContinuation<String>, @JvmField val openId: String) {
        private var onAbort: ((Throwable?) -> Unit)? = null

        /**
         * Only one block is held; a later call replaces it, and it runs only through cancel().
         */
        fun invokeOnCancel(block: (Throwable?) -> Unit) {
            onAbort = block
        }

        fun proceed(tgt: String) {
            if (continuation.isActive) continuation.resume(tgt)
        }

        fun cancel() {
            if (continuation.isActive) {
                continuation.cancel()
                onAbort?.invoke(null)
            }
        }
    }

    class Wechat(private val continuation: CancellableContinuation<String>, @JvmField val openId: String, @JvmField val unionId: String) {
        private var onAbort: ((Throwable?) -> Unit)? = null

        fun invokeOnCancel(block: (Throwable?) -> Unit) {
            onAbort = block
        }

        fun proceed(tgt: String) {
            if (continuation.isActive) continuation.resume(tgt)
        }

        fun cancel() {
            if (continuation.isActive) {
                continuation.cancel()
                onAbort?.invoke(null)
            }
        }
    }
}
