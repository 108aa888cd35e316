package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.main.bean.YiBaoDataBean
import com.lanrelio.libs.android.main.http.GjjBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The mine tab's balances (YiBaoRepository): the housing fund of a service code, and the medical
 * insurance summary of a card (empty: the signed-in user's).
 */
interface MineBalanceApi {
    @POST("mine/gjj")
    suspend fun getHousingFund(@Body bean: GjjBean): YiBaoDataBean

    @GET("mine/yibao")
    suspend fun getMedicalInsurance(@Query("cardNo") cardNo: String): YiBaoDataBean
}
