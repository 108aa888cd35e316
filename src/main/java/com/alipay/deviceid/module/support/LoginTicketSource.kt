/*
 * Implementations supply login tickets, and only fetchTicket has to be implemented.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure

/** 登录票据的来源（如一键登录）：fetchTicket() 取票据，onLoginFailure(f) 先处理登录失败。 */
interface LoginTicketSource {
    suspend fun fetchTicket(): String

    /**
     * The default body is empty.
     */
    fun onLoginFailure(f: HttpApiFailure) {
    }
}
