/*
 * Defines the news module's router-backed service contract and how callers reach it. get() looks
 * up an implementation through EasyRouter, caches it in the companion object and otherwise falls
 * back to an empty implementation. openNewsArticle reduces a NewsArticleData to the legacy call's
 * arguments. Because every default body does nothing and getVersion reports 0, an implementation
 * overrides only what it supports.
 */
package com.lanrelio.libs.android.news

import com.alipay.deviceid.module.support.EasyRouter
import com.lanrelio.libs.android.support.router.api.ServiceProvider
import com.lanrelio.libs.android.support.utils.LogUtils

/**
 * 新闻模块服务提供者接口。
 */
interface NewsServiceProvider : ServiceProvider {

    companion object {
        /**
         * Only a found provider is kept, because a null lookup result is stored as null. The
         * router is therefore queried again on every call until an implementation is registered.
         */
        private var cachedProvider: NewsServiceProvider? = null

        @JvmStatic
        fun get(): NewsServiceProvider {
            // Copying the mutable field into a local lets the null checks below smart-cast a
            // single value.
            var newsServiceProvider = cachedProvider
            if (newsServiceProvider == null) {
                newsServiceProvider = EasyRouter.getService(NewsServiceProvider::class.java)
                cachedProvider = newsServiceProvider
            }

            return if (newsServiceProvider != null) {
                LogUtils.info("找到实现类 -> $newsServiceProvider")
                newsServiceProvider
            } else {
                LogUtils.info("找不到实现类，将使用默认实现")
                // A new no-op instance is created on each call while no provider exists, because
                // the fallback is never cached.
                EmptyImpl()
            }
        }
    }

    fun getVersion(): Int {
        return 0
    }


    /**
     * 触发阅读新闻跳转（旧版接口）
     * @param title 文章标题
     * @param url 外链或系统内部链接
     * @param imageUrl 首图
     * @param newsId 文章id
     * @param summary 内容简介
     * @param isOutsideLink 是否为外链
     */
    @Deprecated(message = "Use openNewsArticle instead.")
    fun openNewsArticleLegacy(
        title: String,
        url: String,
        imageUrl: String,
        newsId: String,
        summary: String,
        isOutsideLink: Boolean
    ) {
        // no-op
    }

    /**
     * 触发阅读新闻跳转
     */
    fun openNewsArticle(newsArticle: NewsArticleData) {
        // An empty image list yields "" rather than null, since the legacy call takes non-null
        // strings.
        val firstImage = newsArticle.images.getOrNull(0)
            ?: ""
        openNewsArticleLegacy(
            newsArticle.title,
            newsArticle.link,
            firstImage,
            newsArticle.articleId,
            newsArticle.summary,
            newsArticle.isOutsideLink,
        )
    }

    data class NewsArticleData(
        // 分类id
        @JvmField val categoryId: String,
        // 文章id
        @JvmField val articleId: String,
        // 标题
        @JvmField val title: String,
        // 链接
        @JvmField val link: String,
        // 图片链接
        @JvmField val images: List<String>,
        // 分类标签
        @JvmField val label: String,
        // 摘要
        @JvmField val summary: String,
        // 是否外链
        @JvmField val isOutsideLink: Boolean
    )

    /**
     * Inherits every default body, so all calls on it are no-ops and getVersion returns 0.
     */
    private class EmptyImpl : NewsServiceProvider
}
