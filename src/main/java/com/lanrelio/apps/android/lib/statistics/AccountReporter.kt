/*
 * Reports a signed-in user to the analytics profile. reportUser launches a coroutine on a
 * main-thread scope and fetches a value for the user id from a lazily built HTTP service. When
 * that value is non-null, it is passed with the account type to UmengTracker.signInProfile.
 */
package com.lanrelio.apps.android.lib.statistics

import com.alipay.deviceid.module.support.ApiService
import com.lanrelio.apps.android.lib.statistics.umeng.UmengTracker
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.support.GlobalConfigFacade
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * 用户账号信息上报
 */
internal object AccountReporter {

  /**
   * Both URLs read the same system property, and the literal is only the fallback when that
   * property is unset.
   */
  private val PROD_BASE_URL = System.getProperty("smy.server", "https://apps.statistics.example/")
  private val TEST_BASE_URL = System.getProperty("smy.server", "https://testapps.statistics.example/")

  private val scope = MainScope() + CoroutineName("UMAccountUtils")

  // 使用 by lazy 代理属性，实现延迟初始化。在第一次访问这个属性时，初始化代码将被调用。
  private val apiService: ApiService by lazy {
    // getBaseUrl runs once, on first use, so the environment check is fixed for the life of the
    // process.
    HttpApiClient.getInstance(getBaseUrl())
      .createService(ApiService::class.java)
  }

  private fun getBaseUrl(): String {
    return when {
      GlobalConfigFacade.isDevelopEnv -> TEST_BASE_URL
      else -> PROD_BASE_URL
    }
  }

  fun reportUser(accountType: String?, userId: String) {
    // Request failures go to the handler, which calls clearPending on the failure, and no sign-in
    // is recorded for that call.
    scope.launch(HttpApiFailureHandler { _, it -> it.clearPending() }) {
      apiService.getUserToken(userId)?.apply {
        UmengTracker.signInProfile(accountType, this)
      }
    }
  }

}
