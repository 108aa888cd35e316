package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.main.bean.NewAnnouncementBean
import com.lanrelio.libs.android.main.bean.NewsListBean
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import retrofit2.http.GET

/**
 * The home page's news API: the latest news, the announcements and the news index article
 * (the paths are the stand-in server's choice).
 */
interface HomeNewsApi {
    @GET("home/news")
    suspend fun getNews(): NewsListBean

    @GET("home/announcements")
    suspend fun getAnnouncements(): List<NewAnnouncementBean>?

    @GET("home/article")
    suspend fun getArticle(): NewsArticleResult?
}
