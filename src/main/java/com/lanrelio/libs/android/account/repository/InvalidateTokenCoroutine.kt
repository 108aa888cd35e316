/*
 * Invalidates the session on the server when there is a user name or any extra header parameter,
 * then always clears the locally stored token.
 */
package com.lanrelio.libs.android.account.repository

import com.lanrelio.libs.android.support.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 使 TOKEN 失效
 */
suspend fun AccountRepository2.invalidateTokenCoroutine() {

    // Any Throwable from the remote steps, including loading the parameters, is swallowed, so the
    // local token clear below still runs.
    try {
        // Invalidate the session remotely
        val userToken = getUserName() ?: ""
        val otherParams = withContext(Dispatchers.Main.immediate) {
            loadParamsCoroutine()
        }
        LogUtils.warn("invalidateUserToken -> userToken=" + (if (userToken.isNotEmpty()) "***" else "") + ", otherParams=" + otherParams)
        if (userToken.isNotEmpty() || otherParams.isNotEmpty()) {
            this.apiService.invalidateUserToken(
                userToken,
                otherParams
            )
        }
    } catch (ignore: Throwable) {
    }
    // Invalidate the session locally
    sessionStore.clearToken()
}
