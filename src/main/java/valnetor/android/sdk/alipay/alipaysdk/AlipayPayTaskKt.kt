/*
 * Adds convenience calls on AlipayPayTask: interceptUrl and payAsync fix withLoading to true, and
 * awaitPay turns payWithCallback into a suspend call.
 */
package valnetor.android.sdk.alipay.alipaysdk

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

fun AlipayPayTask.interceptUrl(url: String, output: (PayReturnInfo) -> Unit): Boolean {
    return payUrl(url, true, output)
}

suspend fun AlipayPayTask.awaitPay(orderInfo: String, withLoading: Boolean): PayResultParser {
    // runCatching absorbs the error a second resume would throw if the callback fires more than
    // once.
    return suspendCoroutine { continuation ->
        payWithCallback(orderInfo, withLoading) { result ->
            runCatching { continuation.resume(result) }
        }
    }
}

fun AlipayPayTask.payAsync(orderInfo: String, output: (PayResultParser) -> Unit) {
    payWithCallback(orderInfo, true, output)
}
