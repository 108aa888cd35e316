/*
 * Supplies the extra request parameters, taken from the headers of AccountConfig's header
 * provider.
 */
package com.lanrelio.libs.android.account.repository

import com.lanrelio.libs.android.account.AccountConfig

/**
 * 加载附加参数
 */
suspend fun AccountRepository2.loadParamsCoroutine(): Map<String, String> {

    return AccountConfig.headerProvider.headers()
}
