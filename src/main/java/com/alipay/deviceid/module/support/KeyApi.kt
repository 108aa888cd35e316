/*
 * Declares Retrofit calls to relative endpoints for key material: two POST public-key paths, the
 * first deprecated, and two GET metadata paths, the keygen one deprecated. Each method returns an
 * unexecuted Call that the caller must execute or enqueue.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.httpx.bean.GenerateMeta
import com.lanrelio.libs.android.httpx.bean.KenGenMeta
import com.lanrelio.libs.android.httpx.bean.PublicKeyBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * RSA 秘钥获取
 */
interface KeyApi {

    /**
     * 公钥获取
     */
    @Deprecated("Deprecated")
    @POST("appportal/rsaKey")
    fun fetchLegacyPublicKey(): Call<PublicKeyBean>

    /**
     * 公钥获取
     */
    @POST("service-converge-consumer/rsaKey")
    fun fetchPublicKey(): Call<PublicKeyBean>

    @GET("hang/generate")
    fun fetchGenerateMeta(): Call<GenerateMeta>

    @Deprecated("Deprecated")
    @GET("realname-chengdu/rsa/keygen")
    fun fetchKenGenMeta(): Call<KenGenMeta>
}
