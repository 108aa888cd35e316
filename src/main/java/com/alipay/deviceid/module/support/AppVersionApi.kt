package com.alipay.deviceid.module.support

import retrofit2.http.GET
import retrofit2.http.Query
import valnetor.android.main.appversion.AppVersionUpdateBean

/**
 * The app version check of the app portal.
 */
interface AppVersionApi {
    @GET("appversion/check")
    suspend fun checkVersion(@Query("clientId") clientId: String): AppVersionUpdateBean
}
