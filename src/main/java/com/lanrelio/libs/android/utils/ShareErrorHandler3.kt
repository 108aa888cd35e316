/*
 * Logs each uncaught coroutine exception as a LogUtils warning and nothing more; the context goes
 * unused and the element sits under the supplied CoroutineExceptionHandler.Key.
 */
package com.lanrelio.libs.android.utils

import com.lanrelio.libs.android.support.utils.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ShareErrorHandler3(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.warn(exception)
    }
}
