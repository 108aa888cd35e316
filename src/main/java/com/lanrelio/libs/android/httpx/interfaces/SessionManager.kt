package com.lanrelio.libs.android.httpx.interfaces

import com.alipay.deviceid.module.support.UserLoginService
import com.lanrelio.libs.android.httpx.HttpxConfig

/**
 * Forwards each call to the login service registered in HttpxPreferences.
 */
object SessionManager : UserLoginService {

    /**
     * Fallback while no service is registered: every call throws NotImplementedError.
     */
    private val notImplemented = object : UserLoginService {
        override fun a(): Boolean {
            throw NotImplementedError("Fun 'isLogined()' is not implemented.")
        }

        override fun b(): String {
            throw NotImplementedError("Fun 'userToken()' is not implemented.")
        }

        override fun d() {
            throw NotImplementedError("Fun 'logout()' is not implemented.")
        }
    }

    // Looked up on every call so a service registered later is picked up.
    private fun current(): UserLoginService = HttpxConfig.userLoginService ?: notImplemented

    override fun a(): Boolean = current().a()

    override fun b(): String = current().b()

    override fun d() {
        current().d()
    }
}
