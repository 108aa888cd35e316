package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.httpx.bean.GenerateMeta
import retrofit2.Call
import retrofit2.http.GET

/**
 * RSA public keys of the Dalian systems (DalianKeyProvider, DalianGjjKeyProvider); the code names
 * no paths for them, so these are the stand-in server's.
 */
interface DalianKeyApi {

    @GET("dalian/hang/generate")
    fun fetchSystemGenerateMeta(): Call<GenerateMeta>

    @GET("dalian-gjj/hang/generate")
    fun fetchGjjGenerateMeta(): Call<GenerateMeta>
}
