/*
 * Holds a username and password as a private LoginTicketSource; a login failure is passed
 * unchanged to the interface's default onLoginFailure.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.LoginTicketSource
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure

private class LoginCredentials(private val username:String,private val password:String):LoginTicketSource{
    override suspend  fun fetchTicket(): String {
        TODO()
    }

    override fun onLoginFailure(f: HttpApiFailure) {
        super.onLoginFailure(f)
    }
}
