package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.main.bean.NewAnnouncementBean
import com.lanrelio.libs.android.main.bean.NewsListBean
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import retrofit2.http.GET

/**
 * The home page's news API: a the latest news, b the announcements, c the news index article
 * (the paths are the stand-in server's choice).
 */
interface HomeNewsApi {
    @GET("home/news")
    suspend fun a(): NewsListBean

    @GET("home/announcements")
    suspend fun b(): List<NewAnnouncementBean>?

    @GET("home/article")
    suspend fun c(): NewsArticleResult?
}
