package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.apiservice.bean.PageSetting
import com.lanrelio.libs.android.httpx.bean.PublicKeyBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Share service: a the page setting of a shared service, b reports a share's receiver, c the
 * public key of its digital envelope, d reports a share, e the short link of a long one.
 */
interface ShareApi {
    @FormUrlEncoded
    @POST("share-converge/pageSetting")
    suspend fun a(@Field("appId") appId: String, @Field("city") city: String, @Field("code") code: String?): PageSetting?

    @FormUrlEncoded
    @POST("share-converge/receiver/report")
    suspend fun b(@Field("data") json: String): Any?

    @POST("share-converge/rsaKey")
    fun c(): Call<PublicKeyBean>

    @FormUrlEncoded
    @POST("share-converge/report")
    suspend fun d(@Field("data") json: String): Any?

    @FormUrlEncoded
    @POST("share-converge/shortUrl")
    suspend fun e(@Field("longUrl") url: String): String?
}
