/*
 * A coroutine exception handler for the supplied CoroutineExceptionHandler.Key whose only action
 * on an uncaught exception is a LogUtils warning; nothing is rethrown or retried.
 */
package com.lanrelio.libs.android.utils

import com.lanrelio.libs.android.support.utils.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class WeixinShareErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.warn(exception)
    }
}
