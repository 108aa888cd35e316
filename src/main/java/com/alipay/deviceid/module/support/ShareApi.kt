package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.apiservice.bean.PageSetting
import com.lanrelio.libs.android.httpx.bean.PublicKeyBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Share service: the page setting of a shared service, reports of a share's receiver and of a
 * share, the public key of its digital envelope and the short link of a long one.
 */
interface ShareApi {
    @FormUrlEncoded
    @POST("share-converge/pageSetting")
    suspend fun getPageSetting(@Field("appId") appId: String, @Field("city") city: String, @Field("code") code: String?): PageSetting?

    @FormUrlEncoded
    @POST("share-converge/receiver/report")
    suspend fun reportReceiver(@Field("data") json: String): Any?

    @POST("share-converge/rsaKey")
    fun getRsaKey(): Call<PublicKeyBean>

    @FormUrlEncoded
    @POST("share-converge/report")
    suspend fun reportShare(@Field("data") json: String): Any?

    @FormUrlEncoded
    @POST("share-converge/shortUrl")
    suspend fun getShortUrl(@Field("longUrl") url: String): String?
}
