package com.alipay.deviceid.module.support

import retrofit2.http.GET
import retrofit2.http.Query

/** 统计系统的账号接口：由用户 ID 换取统计用的用户标识。 */
interface ApiService {
    @GET("statistics/userToken")
    suspend fun getUserToken(@Query("userId") userId: String): String?
}
