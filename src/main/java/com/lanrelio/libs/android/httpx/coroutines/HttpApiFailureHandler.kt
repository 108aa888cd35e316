/*
 * Coroutine exception handler for HTTP failures. It logs the exception, wraps it in an
 * HttpApiFailure and gives it to the supplied callback. It then either ends the session or shows
 * the message as a toast. Because the callback runs first, it can call clearPending to stop the
 * toast.
 */
package com.lanrelio.libs.android.httpx.coroutines

import com.lanrelio.libs.android.httpx.interfaces.SessionManager
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import valnetor.android.util.toast.ToastUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel

/**
 * 网络异常处理Handler.
 */
class HttpApiFailureHandler(
    private val invokeOnFailed: (CoroutineContext, HttpApiFailure) -> Unit = { _, _ -> },
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    private fun toastIfNeeded(failure: HttpApiFailure) {
        if (failure.isPending()) {
            failure.getMessageOrNull()?.let { ToastUtil.showLong(it) }
        }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Logger.isEnabled()) {
            // 6: ERROR 级别
            LogUtils.println(
                6, "",
                "${Thread.currentThread()} throw ${exception.javaClass.simpleName}: ${exception.message}",
                exception
            )
        }

        val failure = HttpApiFailure(exception)
        invokeOnFailed.invoke(context, failure)

        // For code 10005 with no logged-in session, the coroutine context's job is cancelled,
        // logout runs and no toast is shown; with a session, the failure toasts like any other.
        if (failure.getErrorCode() == "10005") {
            if (!SessionManager.isLogined()) { // 如token失效，则需要取消所有异步任务
                context.cancel()
                SessionManager.logout()
            } else {
                toastIfNeeded(failure)
            }
        } else {
            toastIfNeeded(failure)
        }
    }

}
