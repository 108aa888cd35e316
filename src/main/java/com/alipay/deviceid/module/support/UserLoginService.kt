package com.alipay.deviceid.module.support

/**
 * The user login service that httpx asks about the session (registered in HttpxConfig).
 */
interface UserLoginService {
    /** Whether a user is logged in. */
    fun isLogined(): Boolean

    /** The user's token. */
    fun userToken(): String

    /** Ends the session and leads the user to log in again. */
    fun logout()
}
