package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.httpx.bean.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The signed-in user's favourite web apps (ids, newest first) and the web apps they liked; the
 * paths are the stand-in server's choice.
 */
interface WebAppFavoritesApi {
    /** Saves the favourites: the ids joined by commas. */
    @FormUrlEncoded
    @POST("webapp/favorites")
    fun saveFavorites(@Field("ids") ids: String): Observable<BaseResponse<List<String>?>>

    /** The saved favourite ids. */
    @GET("webapp/favorites")
    fun getFavorites(@Query("type") type: String): Observable<BaseResponse<List<String>?>>

    /** Whether the user liked the web app. */
    @GET("webapp/like")
    fun isLiked(@Query("appId") appId: String): Observable<BaseResponse<Boolean?>>

    /** Likes the web app, or takes the like back. */
    @FormUrlEncoded
    @POST("webapp/like")
    fun setLiked(@Field("appId") appId: String, @Field("like") like: Boolean): Observable<BaseResponse<Boolean?>>
}
