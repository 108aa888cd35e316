/*
 * Builds the coroutine context for one JsBridge method call, joining a readable name, the bridge
 * name element, an optional result element and an exception handler that forwards to the caller's
 * lambda.
 */
package com.lanrelio.libs.android.webcontainer.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import com.lanrelio.libs.android.webcontainer.jsbridgeimpl.JsBridgeResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName

/**
 * 创建 JsBridge 方法所用的协程上下文：协程名、JsBridge 名、对应的结果元素（存在时）及异常处理
 */
fun createContext(jsBridgeName: String, methodName: String, exceptionHandler: (CoroutineContext, Throwable) -> Unit): CoroutineContext {
    // Bridge "device" and method "getId" give the coroutine name "device.getId".
    val context = CoroutineName("$jsBridgeName.$methodName") + JsBridgeName(jsBridgeName)
    val jsBridgeResult = JsBridgeResult.forName(jsBridgeName)
    // Wraps the plain lambda as a CoroutineExceptionHandler element so uncaught failures reach it.
    val exResolver = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(ctx: CoroutineContext, exception: Throwable) {
            exceptionHandler.invoke(ctx, exception)
        }
    }
    return if (jsBridgeResult != null) context + jsBridgeResult + exResolver else context + exResolver
}
