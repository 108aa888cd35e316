package com.lanrelio.libs.android.account.repository

internal suspend fun fetchRemoteValue(phone: String, token: String): String? {
    // Only a null isLoggedIn() skips the request; false still sends it.
    AccountRepository.isLoggedIn() ?: return null
    val smsToken = AccountRepository.apiService.q(phone, token)
    return smsToken
}
