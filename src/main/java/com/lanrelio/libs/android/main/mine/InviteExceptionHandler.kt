/*
 * A coroutine exception handler that logs any uncaught failure from loading the invite share
 * setting as a warning and swallows it, so the activity does not crash.
 */
package com.lanrelio.libs.android.main.mine

import valnetor.android.logger.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object InviteExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
  CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Logger.warnWithThrowable("加载邀请分享配置错误", exception)
  }
}
