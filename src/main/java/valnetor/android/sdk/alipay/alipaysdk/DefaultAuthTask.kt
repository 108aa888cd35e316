/*
 * Stands in as an auth task that does nothing: every request immediately reports AuthResult(null,
 * false) on the caller's thread. The suspend and callback variants both route back through
 * authWithLoadingCallback.
 */
package valnetor.android.sdk.alipay.alipaysdk

object DefaultAuthTask : AlipayAuthTask{
    override val version: String
        get() = "0"

    override fun authWithLoadingCallback(authInfo: String, withLoading: Boolean, output: (AuthResult) -> Unit) {
        output(AuthResult(null, false))
    }

    override suspend fun authSuspend(authInfo: String, withLoading: Boolean): AuthResult {
        return awaitAuth(authInfo, withLoading)
    }

    override fun authWithCallback(authInfo: String, output: (AuthResult) -> Unit) {
        authAsync(authInfo, output)
    }
}
