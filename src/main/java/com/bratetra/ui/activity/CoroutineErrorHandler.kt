/*
 * Coroutine context element that catches uncaught coroutine failures and only logs them as
 * warnings. The constructor key chooses its context slot, so callers must pass
 * CoroutineExceptionHandler's key for it to be used.
 */
package com.bratetra.ui.activity

import com.lanrelio.libs.android.support.utils.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.warn(exception)
    }
}
