package com.lanrelio.libs.android.account.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Runs the local and the remote refresh concurrently and waits for both.
internal suspend fun CoroutineScope.refreshSession(nickname: String): Boolean {
    if (!AccountRepository2.isLoggedIn()) return false
    val refreshToken = async { refreshAccount(nickname) }

    val remoteLoadTask = async { AccountRepository2.submitRequest(nickname) }
    refreshToken.await()
    remoteLoadTask.await()

    return true
}
