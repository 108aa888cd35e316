/*
 * Wraps the AccountApi4 account calls, switching each one to Dispatchers.IO. The service is
 * created once on first use. bindAccount and unbindAccount turn a KotlinNullPointerException into
 * Unit, while exceptions from the other calls reach the caller.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.AccountApi4
import com.lanrelio.libs.android.account.repository.apiservice.bean.ReasonMeta
import com.lanrelio.libs.android.account.repository.apiservice.bean.VCodeLoginResultMeta
import com.lanrelio.libs.android.account.repository.apiservice.bean.ZMAuthResultMeta
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 认证仓库
 * <p/>
 *
 */
object AuthRepository {

    /**
     * Built on first use against baseAccountUrl and shared by every method.
     */
    private val apiLazy: Lazy<AccountApi4> = lazy {
        HttpApiClient.getInstance(GlobalConfigFacade.baseAccountUrl).createService(
            AccountApi4::class.java
        )
    }

    private val api: AccountApi4
        get() = apiLazy.value

    suspend fun zmAuth(
        code: String
    ): ZMAuthResultMeta? = withContext(Dispatchers.IO) {
        // The result is passed through unchanged, so null reaches the caller.
        api.submitAlipayIdentity(code)
    }

    suspend fun bindAccount(preLoginToken: String, userName: String): Any? =
        withContext(Dispatchers.IO) {
            try {
                // The result is the API's response, or Unit if a KotlinNullPointerException was
                // thrown, so callers must not treat Unit as a payload.
                api.submitIdentifyResult(preLoginToken, userName)
            } catch (e: KotlinNullPointerException) {
                Unit
            }
        }

    suspend fun unbindAccount(
        userToken: String, password: String
    ): Any? = withContext(Dispatchers.IO) {
        try {
            // Same rule as bindAccount: a KotlinNullPointerException yields Unit instead of an
            // error.
            api.updateIdentifyPassword(userToken, password)
        } catch (e: KotlinNullPointerException) {
            Unit
        }
    }

    suspend fun fetchReasons(): List<ReasonMeta>? = withContext(Dispatchers.IO) {
        // The labelled return is the same as using the call as the block's last expression.
        return@withContext api.getLogoffReasons()
    }

    suspend fun vCodeLogin(code: String, userToken: String): VCodeLoginResultMeta? =
        withContext(Dispatchers.IO) {
            // The phone code goes first, then the token, in the same order the API takes them.
            api.loginByPhoneCode(code, userToken)
        }
}
