package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.cy0
import com.alipay.deviceid.module.support.nf

/**
 * 刷新用户登录信息 TOKEN
 */
suspend fun AccountRepository2.refreshTokenCoroutine() {

    // Without a login state this throws nf(500) and never contacts the server.
    isLoggedIn() ?: throw nf(500, null)
    try {
        apiService.validateAppLogin(accountName = getUserName() ?: "")
    } catch (e: cy0) {
        // 忽略接口异常
    }
}
