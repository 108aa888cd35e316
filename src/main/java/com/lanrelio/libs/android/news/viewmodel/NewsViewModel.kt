/*
 * Exposes categories, articles and banners as three separate live-data fields. Each load method
 * fills its field from a coroutine in viewModelScope that passes n the repository's cached value
 * first and then the freshly fetched one, so observers can render the cache at once and update
 * when the network returns. Every launch gets its own HttpApiFailureHandler, which on failure
 * calls clearPending on the exception and q(null) on the matching field. The two repository calls
 * run in sequence in one coroutine, so an exception from the cache read also skips the fetch. The
 * coroutines are cancelled along with the ViewModel's scope.
 */
package com.lanrelio.libs.android.news.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.MutableValueLiveData
import androidx.lifecycle.AndroidViewModel
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.news.repository.NewsRepository
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import com.lanrelio.libs.android.news.repository.bean.NewsBannerResult
import com.lanrelio.libs.android.news.repository.bean.NewsCategory
import kotlinx.coroutines.launch

/**
 * 新闻模块 ViewModel。
 *
 * <p>对外暴露三路 LiveData：分类、文章、Banner。</p>
 */
class NewsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: NewsRepository by lazy { NewsRepository() }

    /** 新闻分类列表(LiveData)。 */
    val categoriesData: MutableValueLiveData<List<NewsCategory>?> = MutableValueLiveData()

    /** 新闻文章列表(LiveData)。 */
    val articlesData: MutableValueLiveData<NewsArticleResult?> = MutableValueLiveData()

    /** Banner 数据(LiveData)。 */
    val bannerData: MutableValueLiveData<NewsBannerResult?> = MutableValueLiveData()

    // ===================== 异常处理器 =====================

    private fun loadCategoriesExceptionHandler(): HttpApiFailureHandler {
        return HttpApiFailureHandler { _, exception ->
            exception.clearPending()
            categoriesData.q(null)
        }
    }

    private fun loadArticlesExceptionHandler(): HttpApiFailureHandler {
        return HttpApiFailureHandler { _, exception ->
            exception.clearPending()
            articlesData.q(null)
        }
    }

    private fun loadBannerExceptionHandler(): HttpApiFailureHandler {
        return HttpApiFailureHandler { _, exception ->
            exception.clearPending()
            bannerData.q(null)
        }
    }

    // ===================== 业务方法 =====================

    /**
     * 加载新闻分类。
     *
     * 先取本地缓存回调，再请求远程数据并回调。
     */
    fun loadCategories() {
        viewModelScope.launch(loadCategoriesExceptionHandler()) {
            categoriesData.n(repository.getCachedCategories())
            // Order matters here: the fetched result is passed after the cached one, so it is the
            // last value observers get.
            categoriesData.n(repository.fetchCategories())
        }
    }

    /**
     * 加载新闻文章。
     *
     * @param categoryId 分类ID
     * @param page 页码（从1开始）
     */
    fun loadArticles(categoryId: String, page: Int) {
        viewModelScope.launch(loadArticlesExceptionHandler()) {
            // 第一页先用缓存渲染
            if (page == 1) {
                articlesData.n(repository.getCachedArticle(categoryId, page))
            }
            articlesData.n(repository.fetchNewsArticles(categoryId, page))
        }
    }

    /**
     * 加载 Banner 轮播图数据。
     *
     * @param categoryId 分类ID
     */
    fun loadBanner(categoryId: String) {
        viewModelScope.launch(loadBannerExceptionHandler()) {
            bannerData.n(repository.getCachedBanner(categoryId))
            bannerData.n(repository.fetchBanners(categoryId))
        }
    }
}
