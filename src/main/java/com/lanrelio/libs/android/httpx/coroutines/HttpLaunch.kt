/*
 * Launches a coroutine whose uncaught exceptions go to an HttpApiFailureHandler built from failed;
 * it only wraps launch and is deprecated in favour of calling launch directly.
 */
package com.lanrelio.libs.android.httpx.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 扩展：以指定的协程上下文来创建和启动一个协程.
 * 当协程抛出异常时，该异常会被传给指定的 [failed].
 */
@Suppress("unused")
@Deprecated(
    "Deprecated",
    ReplaceWith("launch(HttpApiFailureHandler(failed), start, work)")
)
fun CoroutineScope.launchWithFailureHandler(start: CoroutineStart = CoroutineStart.DEFAULT, failed: (CoroutineContext, HttpApiFailure) -> Unit = { _, _ -> },work: suspend CoroutineScope.() -> Unit): Job =
    launch(HttpApiFailureHandler(failed), start, work)
