/*
 * Combines NewsLocalCache with a remote NewsApi client for categories, article pages and banners.
 * Each fetch reads the cached value first and then calls the API. On success it stores qualifying
 * results and returns the remote value, even when that value is null or empty. The cached value is
 * returned only when ApiException is thrown. The getCached methods read the cache alone and never
 * touch the network.
 */
package com.lanrelio.libs.android.news.repository

import com.alipay.deviceid.module.support.NewsApi
import com.alipay.deviceid.module.support.ApiException
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.news.NewsConfig
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import com.lanrelio.libs.android.news.repository.bean.NewsBannerResult
import com.lanrelio.libs.android.news.repository.bean.NewsCategory
import com.lanrelio.libs.android.news.repository.local.NewsLocalCache

/**
 * 新闻模块统一数据仓库
 * 
 * 提供统一的新闻数据获取接口，支持本地缓存和远程数据获取
 */
class NewsRepository {
    
    private val localStore: NewsLocalCache by lazy {
        NewsLocalCache
    }

    /**
     * Built on the first fetch, so NewsConfig's url must be set by then.
     */
    private val apiService: NewsApi by lazy {
        HttpApiClient.getInstance(NewsConfig.getInstance().url)
            .createUnsafeService(NewsApi::class.java)
    }

    suspend fun fetchCategories(keyword : String? = null): List<NewsCategory>? {
        // The cache is read before the request so it can serve as the fallback if the call throws.
        val categories = localStore.loadCategories()
        try {
            val remoteCategories =
                apiService.getCategories(NewsConfig.getInstance().channelId, keyword)
            // A null or empty remote list leaves the old cache in place but is still returned. For
            // example, a remote [] returns [] and the cache is unchanged.
            remoteCategories?.takeIf { it.isNotEmpty() }?.also { localStore.saveCategories(it) }
            return remoteCategories
        } catch (e: ApiException) {
            e.printStackTrace()
        }

        return categories
    }


    /**
     * 获取新闻文章数据
     * 
     * @param categoryId 分类ID
     * @param page 页码
     * @param pageSize 每页数量
     * @return 新闻列表结果
     */
    suspend fun fetchNewsArticles(
        categoryId: String,
        page: Int = 1,
        pageSize: Int = 10,
        query : String? = null,
        sortBy: String? = null,
        filter: String? = null
    ): NewsArticleResult? {
        // The cache is keyed by category alone, not by page, query, sort or filter.
        val localResult = localStore.loadArticles(categoryId)

        try {
            val remoteResult =
                apiService.getArticles(
                    NewsConfig.getInstance().channelId,
                    categoryId,
                    pageSize,
                    page,
                    query,
                    sortBy,
                    filter
                )

            // Only page 1 is stored. A filtered or queried page 1 therefore replaces the
            // category's unfiltered cached page.
            if(page == 1 && remoteResult != null) {
                localStore.saveArticles(categoryId, remoteResult)
            }

            return remoteResult
        } catch (e: ApiException) {
        }

        // 请求失败时，仅第一页回退到本地缓存
        return if (page == 1) {
            localResult
        } else {
            // Later pages have no cache to fall back on.
            null
        }
    }

    /**
     * Only the category is used. The paging and query arguments are ignored, so this returns the
     * last stored page-1 result.
     */
    fun getCachedArticle (
        category_id: String,
        page: Int = 1,
        pageSize: Int = 10,
        query : String? = null,
        sortBy: String? = null,
        filter: String? = null
    ): NewsArticleResult? {
        return localStore.loadArticles(category_id)
    }

    /**
     * The keyword is ignored; the whole cached category list is returned.
     */
    fun getCachedCategories (keyword: String? = null): List<NewsCategory>? {
        return localStore.loadCategories()
    }


    /**
     * 获取轮播图数据
     * 
     * @param categoryId 分类ID
     * @return 轮播图结果
     */
    suspend fun fetchBanners(categoryId: String, filter: String? = null): NewsBannerResult? {
        val localBanner =  localStore.loadBanner(categoryId)
        try {
            val remoteBanner =
                apiService.getBanners(
                    NewsConfig.getInstance().channelId,
                    categoryId,
                    filter
                )

            // A null response leaves the old banner cached, yet null is returned. The cache is
            // used only when ApiException is thrown.
            if (remoteBanner != null) {
                localStore.saveBanner(categoryId, remoteBanner)
            }

            return remoteBanner
        } catch (e: ApiException) {
        }

        return localBanner
    }

    /**
     * The filter is ignored because banners are cached per category only.
     */
    fun getCachedBanner(category_id: String, filter: String? = null): NewsBannerResult? {
        return localStore.loadBanner(category_id)
    }
}
