/*
 * Retrofit declarations for a news channel's banners, paged articles and categories, each called
 * as a suspend function. The channel id is required on every request, and each response type is
 * nullable.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import com.lanrelio.libs.android.news.repository.bean.NewsBannerResult
import com.lanrelio.libs.android.news.repository.bean.NewsCategory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The news API of a channel: banners, a page of articles and the categories.
 */
interface NewsApi {
    @GET("news/banners")
    suspend fun getBanners(
        @Query("channel_id") channelId: String,
        @Query("category_id") categoryId: String,
        @Query("filter") filter: String?
    ): NewsBannerResult?

    @GET("news/articles")
    suspend fun getArticles(
        @Query("channel_id") channelId: String,
        @Query("category_id") categoryId: String,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("query") query: String?,
        @Query("sort_by") sortBy: String?,
        @Query("filter") filter: String?
    ): NewsArticleResult?

    @GET("news/categories")
    suspend fun getCategories(@Query("channel_id") channelId: String, @Query("keyword") keyword: String?): List<NewsCategory>?
}
