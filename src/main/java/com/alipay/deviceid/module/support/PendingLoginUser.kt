/*
 * Holds a signed-in user while a suspended coroutine waits for the screen's decision, then resumes
 * it or cancels it. Only the first of proceed or cancel has an effect, because each checks that
 * the continuation is still active.
 */
package com.alipay.deviceid.module.support

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 登录拿到的用户资料 user，等界面确认后才落库：proceed() 继续保存，cancel() 放弃本次登录（invokeOnCancel 注册的回调随之收到通知）。
 */
class PendingLoginUser(@JvmField val user: LoginUser, private val continuation: CancellableContinuation<Unit>) {

    /**
     * Holds a single callback; calling invokeOnCancel again replaces the earlier one.
     */
    private var onAbort: ((Throwable?) -> Unit)? = null

    fun invokeOnCancel(block: (Throwable?) -> Unit) {
        onAbort = block
    }

    fun proceed() {
        // The isActive check makes a repeated call, or a call after cancel, do nothing.
        if (continuation.isActive) continuation.resume(Unit)
    }

    fun cancel() {
        if (continuation.isActive) {
            // The callback runs only after an actual cancel, with a null cause.
            continuation.cancel()
            onAbort?.invoke(null)
        }
    }
}
