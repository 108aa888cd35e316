package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException

/**
 * 刷新用户登录信息 TOKEN
 */
suspend fun AccountRepository2.refreshTokenCoroutine() {

    // Without a login state this throws ApiException(500) and never contacts the server.
    if (!isLoggedIn()) throw ApiException(500, null)
    try {
        apiService.validateAppLogin(getUserName() ?: "")
    } catch (e: KotlinNullPointerException) {
        // 忽略接口异常
    }
}
