/*
 * Loads announcements, the news list and an article through HomeNewsApi and returns them to
 * callers as nullable results. The server URL depends on the environment flag, and a system
 * property can override it. The API service is built lazily on first use. News items are turned
 * into NewsData with display-ready tags and defaults for missing fields.
 */
package com.lanrelio.libs.android.main.repository

import com.alipay.deviceid.module.support.HomeNewsApi
import com.alipay.deviceid.module.support.NewsData
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.main.bean.NewAnnouncementBean
import com.lanrelio.libs.android.main.bean.NewsListBean
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import com.lanrelio.libs.android.support.GlobalConfigFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsRepository {
    /**
     * When the "smy.server" system property is set, it overrides either default URL.
     */
    private val baseUrl = if (GlobalConfigFacade.isDevelopEnv) {
        System.getProperty("smy.server", "https://test-api.example/")
    } else {
        System.getProperty("smy.server", "https://api.example/")
    }

    /**
     * The HTTP client and service are only created when a fetch first reads api.
     */
    private val apiLazy = lazy { HttpApiClient.getInstance(baseUrl).createService(HomeNewsApi::class.java) }
    private val api: HomeNewsApi get() = apiLazy.value

    /**
     * Runs on the IO dispatcher. Only a NullPointerException becomes null; any other exception
     * reaches the caller.
     */
    suspend fun fetchAnnouncements(): List<NewAnnouncementBean>? = withContext(Dispatchers.IO) {
        try {
            api.getAnnouncements()
        } catch (e: NullPointerException) {
            null
        }
    }

    /**
     * getNews runs on the caller's dispatcher and only the mapping moves to Default. Null data
     * gives null instead of an empty list.
     */
    suspend fun fetchNewsList(): List<NewsData>? =
        api.getNews().data?.let { newsList ->
            withContext(Dispatchers.Default) {
                newsList.map { it.convertNews() }
            }
        }

    suspend fun fetchArticle(): NewsArticleResult? = withContext(Dispatchers.IO) {
        try {
            api.getArticle()
        } catch (e: NullPointerException) {
            null
        }
    }

    /**
     * Tags list the pinned marker first when isIs_top is set, then label_name if it is non-empty;
     * for example, a pinned item labelled "A" gives the marker followed by "A". Null text fields
     * become "" and a null pre_image becomes an empty list.
     */
    private fun NewsListBean.NewsBean.convertNews(): NewsData {
        val tags: MutableList<String> = mutableListOf<String>().apply {
            if (isIs_top) {
                add("置顶")
            }
            val labelName = label_name
            if (!labelName.isNullOrEmpty()) {
                add(labelName)
            }
        }

        return NewsData(
            tags = tags,
            title = title ?: "",
            summary = summary ?: "",
            images = pre_image ?: emptyList(),
            source = source ?: "",
            datetime = release_date ?: "",
            link = detail_addr ?: "",
            viewCount = total_hits.toString()
        )
    }
}
