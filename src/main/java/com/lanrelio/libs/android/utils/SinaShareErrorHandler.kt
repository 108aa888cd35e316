/*
 * Logs uncaught coroutine exceptions as LogUtils warnings, with no retry or rethrow; placed in a
 * context, it occupies the CoroutineExceptionHandler.Key slot given to its constructor.
 */
package com.lanrelio.libs.android.utils

import com.lanrelio.libs.android.support.utils.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SinaShareErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.warn(exception)
    }
}
