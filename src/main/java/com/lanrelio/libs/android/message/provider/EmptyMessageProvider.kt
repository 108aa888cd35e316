/*
 * Fallback account provider that reports no login, no binding, no validity and no need to refresh,
 * returns empty strings or a null login intent, and ignores every write and session call.
 */
package com.lanrelio.libs.android.message.provider

import android.content.Intent
import com.alipay.deviceid.module.support.AccountController

object EmptyMessageProvider : AccountController {
    override fun isLoggedIn(): Boolean = false

    override fun getAccessToken(): String = ""

    /**
     * Returns an empty string, not null, as getUserId does, so a null check alone does not detect
     * that no token exists.
     */
    override fun getRefreshToken(): String? = ""

    override fun logout() {}

    override fun saveCredentials(
        title: String,
        webUrl: String
    ) {
    }

    override fun getDeviceId(): String = ""

    override fun getLoginIntent(): Intent? = null

    override fun getUserId(): String? = ""

    override fun updateCredentials(
        code: String,
        typeName: String
    ) {
    }

    override fun clearSession() {}

    override fun isBound(): Boolean = false

    override fun isValid(): Boolean = false

    override fun saveAccount(
        title: String,
        body: String,
        time: String
    ) {
    }

    override fun needsRefresh(): Boolean = false

    override fun refresh() {}
}
