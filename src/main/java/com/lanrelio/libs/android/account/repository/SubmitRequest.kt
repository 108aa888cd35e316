/*
 * Sends a nickname update and returns the API result, or Unit if an ApiException is thrown.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException

internal suspend fun AccountRepository2.submitRequest(nickName: String): Any? {

    return try {
        apiService.updateNickName(nickName)
    } catch (ex: ApiException) {
        Unit
    }
}
