/*
 * Sends unlock requests through a LoginUnlockApi service bound to the account base URL. Only
 * unlock types 0 through 3 reach the network, and other values are just logged.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.LoginUnlockApi
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade
import com.lanrelio.libs.android.support.utils.LogUtils

/**
 * 解锁仓库
 * <p/>
 *
 */
object AccountRepository {

    /**
     * Created on the first unlock using the base URL at that moment, then reused.
     */
    private val serviceLazy: Lazy<LoginUnlockApi> = lazy {
        HttpApiClient.getInstance(GlobalConfigFacade.baseAccountUrl).createService(LoginUnlockApi::class.java)
    }

    private val service: LoginUnlockApi
        get() = serviceLazy.value

    @Throws(ApiException::class)
    suspend fun unlock(
        userToken: String, unlockType: Int
    ) {
        if (unlockType in 0..3) {
            try {
                // A KotlinNullPointerException here is swallowed, so unlock returns normally.
                // Other exceptions, including ApiException, reach the caller.
                service.loginUnlock(userToken, unlockType)
            } catch (e: KotlinNullPointerException) {
                // 解锁请求失败时忽略
            }
        } else {
            LogUtils.info("ignore unlockType -> $unlockType")
        }
    }
}
