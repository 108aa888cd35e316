package com.alipay.deviceid.module.support

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 登录拿到的用户资料 a，等界面确认后才落库：d() 继续保存，a() 放弃本次登录（e 注册的回调随之收到通知）。
 */
class PendingLoginUser(@JvmField val a: LoginUser, private val continuation: CancellableContinuation<Unit>) {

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
