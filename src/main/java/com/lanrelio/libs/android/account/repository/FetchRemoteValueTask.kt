/*
 * Asks the API service to validate a phone and token, returning null when not logged in.
 */
package com.lanrelio.libs.android.account.repository

internal suspend fun fetchRemoteValue(phone: String, token: String): String? {
    if (!AccountRepository2.isLoggedIn()) return null
    val smsToken = AccountRepository2.apiService.validateMobile(phone, token)
    return smsToken
}
