/*
 * A coroutine exception handler, registered under the given CoroutineExceptionHandler.Key, that
 * logs each uncaught exception as a warning through LogUtils and otherwise ignores it.
 */
package com.lanrelio.libs.android.utils

import com.lanrelio.libs.android.support.utils.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ShareErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.warn(exception)
    }
}
