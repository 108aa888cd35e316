/*
 * Supplies a login ticket by posting the carrier token and operator to the one-click login service
 * at the account base URL.
 */
package com.lanrelio.libs.android.account.ui

import com.alipay.deviceid.module.support.LoginTicketSource
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade

/** 一键登录：用运营商的 token 换取登录票据（空票据即登录失败）。 */
class TokenFetcher(private val token: String?, private val operator: String?) : LoginTicketSource {

    /**
     * Null token or operator goes out as an empty string, and a null response or null tgt comes
     * back as an empty ticket.
     */
    override suspend fun fetchTicket(): String =
        HttpApiClient.getInstance(GlobalConfigFacade.baseAccountUrl).createService(OneClickLoginService::class.java)
            .oneClickLogin(token.orEmpty(), operator.orEmpty(), "bostone")?.tgt.orEmpty()
}
