/*
 * A coroutine exception handler keyed by the given CoroutineExceptionHandler.Key; on any uncaught
 * exception it ignores the context and only logs a warning via LogUtils.
 */
package com.lanrelio.libs.android.utils

import com.lanrelio.libs.android.support.utils.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ShareErrorHandler2(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(contetxt: CoroutineContext, exception: Throwable) {
        LogUtils.warn(exception)
    }
}
