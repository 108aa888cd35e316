/*
 * When isLoggedIn() is true, sends the password through apiService.setPassword and silently
 * ignores any ApiException.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException

internal suspend fun AccountRepository2.deleteSession(password: String) {
    // 需要登录
    if (!isLoggedIn()) return
    // 调用 API
    try {
        apiService.setPassword(password)
    } catch (ex: ApiException) {
    }

}
