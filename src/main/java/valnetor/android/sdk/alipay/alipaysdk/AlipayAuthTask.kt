/*
 * Declares Alipay authorization as a suspend call and as a callback call; authWithCallback
 * forwards to authWithLoadingCallback with withLoading set to false, so implementers only provide
 * the two abstract methods.
 */
package valnetor.android.sdk.alipay.alipaysdk


interface AlipayAuthTask : AlipaySdk {

    /** 使用协程执行SDK授权调用
     * @param authInfo String
     * @param withLoading Boolean
     * @return AuthResult
     */
    suspend fun authSuspend(authInfo: String, withLoading: Boolean): AuthResult

    /**
     * 使用回调执行授权操作
     */
    fun authWithLoadingCallback(
        authInfo: String,
        withLoading: Boolean,
        output: (AuthResult) -> Unit,
    )

    /**
     * 使用回调执行授权操作，不使用SDK的Loading
     */
    fun authWithCallback(
        authInfo: String,
        callback: (AuthResult) -> Unit,
    ) {
        authWithLoadingCallback(authInfo, false, callback)
    }
}
