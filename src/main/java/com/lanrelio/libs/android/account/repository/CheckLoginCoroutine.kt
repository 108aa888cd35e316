/*
 * Returns null when logged out; otherwise whether the server reports a password set.
 */
package com.lanrelio.libs.android.account.repository

/**
 * 检查登录状态
 *
 * @return 密码是否设置
 */
suspend fun AccountRepository2.checkLoginCoroutine(): Boolean? {

    if (!isLoggedIn()) return null

    return apiService.isPasswordSet()
}
