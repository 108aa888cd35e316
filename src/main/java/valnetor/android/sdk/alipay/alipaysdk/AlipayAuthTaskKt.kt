/*
 * Wraps AlipayAuthTask's callback-based auth as a suspend call and as a callback call that always
 * requests the loading indicator.
 */
package valnetor.android.sdk.alipay.alipaysdk

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun AlipayAuthTask.awaitAuth(authInfo: String, withLoading: Boolean): AuthResult {
    return suspendCoroutine {
        authWithLoadingCallback(authInfo, withLoading) {  result: AuthResult ->
            runCatching { it.resume(result) }
        }
    }
}

fun AlipayAuthTask.authAsync(authInfo: String, output: (AuthResult) -> Unit) {
    authWithLoadingCallback(authInfo, true, output)
}
