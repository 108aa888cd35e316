/*
 * Exposes a fixed UserLoginService object that forwards login state, token lookup and logout to
 * whatever service HttpxConfig.userLoginService holds at call time. When that property is null,
 * each call goes to a fallback whose three methods all throw NotImplementedError.
 */
package com.lanrelio.libs.android.httpx.interfaces

import com.alipay.deviceid.module.support.UserLoginService
import com.lanrelio.libs.android.httpx.HttpxConfig

object SessionManager : UserLoginService {

    /**
     * Throwing here means a call made before a service is registered fails at once, instead of
     * quietly reporting a login state or a token.
     */
    private val notImplemented = object : UserLoginService {
        override fun isLogined(): Boolean {
            throw NotImplementedError("Fun 'isLogined()' is not implemented.")
        }

        override fun userToken(): String {
            throw NotImplementedError("Fun 'userToken()' is not implemented.")
        }

        override fun logout() {
            throw NotImplementedError("Fun 'logout()' is not implemented.")
        }
    }

    // Looked up on every call so a service registered later is picked up.
    private fun current(): UserLoginService = HttpxConfig.userLoginService ?: notImplemented

    override fun isLogined(): Boolean = current().isLogined()

    override fun userToken(): String = current().userToken()

    override fun logout() {
        current().logout()
    }
}
