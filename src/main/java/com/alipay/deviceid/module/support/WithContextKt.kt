/*
 * Deprecated shorthands that run a suspending block on a fixed kotlinx dispatcher, merge in an
 * optional extra context and return the block's result. Each function is inline but keeps its
 * block noinline, so the block is passed as a value to withContext.
 */
package com.alipay.deviceid.module.support

import kotlin.ReplaceWith
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ReplaceWith gives the expression and imports an IDE can use to rewrite calls as a direct
 * withContext.
 */
@Deprecated(
    replaceWith = ReplaceWith(
        "withContext(Default)",
        "kotlinx.coroutines.withContext",
        "kotlinx.coroutines.Dispatchers.Default"
    ),
    message = "直接使用 withContext(Default) 就行。"
)
public suspend inline fun <T> withDefault(
    context: CoroutineContext=EmptyCoroutineContext, noinline block: suspend CoroutineScope.() -> T): T {
    // In a plus of contexts the right side wins on shared keys, so a dispatcher inside context
    // overrides Default.
    return withContext(Dispatchers.Default + context, block)
}

@Deprecated(
    replaceWith = ReplaceWith(
        "withContext(IO)",
        "kotlinx.coroutines.withContext",
        "kotlinx.coroutines.Dispatchers.IO"
    ),
    message = "直接使用 withContext(IO) 就行。"
)
public suspend inline fun <T> withIO(
    context: CoroutineContext=EmptyCoroutineContext, noinline block: suspend CoroutineScope.() -> T
): T {
    // IO is the dispatcher meant for blocking calls such as file or network access.
    return withContext(Dispatchers.IO + context, block)
}

@Deprecated(
    replaceWith = ReplaceWith(
        "withContext(Main.immediate)",
        "kotlinx.coroutines.withContext",
        "kotlinx.coroutines.Dispatchers.Main"
    ),
    message = "直接使用 withContext(Main.immediate) 就行。"
)
public suspend inline fun <T> withMainImmediate(
    context: CoroutineContext=EmptyCoroutineContext, noinline block: suspend CoroutineScope.() -> T
): T {
    // Main.immediate skips the redispatch when the caller is already on the main thread, and it
    // needs a main dispatcher to be available.
    return withContext(Dispatchers.Main.immediate + context, block)
}

@Deprecated(
    replaceWith = ReplaceWith(
        "withContext(Unconfined)",
        "kotlinx.coroutines.withContext",
        "kotlinx.coroutines.Dispatchers.Unconfined"
    ),
    message = "直接使用 withContext(Unconfined) 就行。"
)
public suspend inline fun <T> withUnconfined(
    context: CoroutineContext=EmptyCoroutineContext, noinline block: suspend CoroutineScope.() -> T
): T {
    // Unconfined starts the block in the caller's thread and, after a suspension, resumes it on
    // whichever thread resumes it.
    return withContext(Dispatchers.Unconfined + context, block)
}
