/*
 * Loads announcement and news data through NewsRepository in viewModelScope coroutines and exposes
 * the results as LiveData. loadAnnouncements and loadAnnouncementDetails each return a new
 * LiveData per call that receives one result. loadAnnouncements also feeds the shared
 * announcementList. loadNewsArticle writes to the shared newsArticle, either from NewsLocalCache
 * or from the network, and stores network results in that cache. Each HttpApiFailureHandler
 * callback clears the pending failure and passes a fallback value to q.
 */
package com.lanrelio.libs.android.main.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.Announcement
import com.alipay.deviceid.module.support.NewsData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.main.repository.NewsRepository
import com.lanrelio.libs.android.main.repository.local.NewsLocalCache
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

class AnnouncementViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = NewsRepository()
    /**
     * This is the writable backing for announcementList, which callers see only as read-only
     * LiveData.
     */
    private val announcements = MutableValueLiveData<List<NewsData>?>()

    @JvmField
    val announcementList: LiveData<List<NewsData>?> = announcements

    private val localRepository by lazy { NewsLocalCache }

    @JvmField
    val newsArticle = MutableValueLiveData<NewsArticleResult?>()

    fun loadAnnouncements(): LiveData<List<NewsData>?> {
        return MutableValueLiveData<List<NewsData>?>().also { liveData ->
            viewModelScope.launch(HttpApiFailureHandler { _, failure ->
                failure.clearPending()
                // On failure the shared list gets an empty list while the per-call LiveData gets
                // null.
                announcements.q(emptyList())
                liveData.q(null)
            }) {
                val list = repository.fetchNewsList()
                // A null repository result is given to the shared list as an empty list but to the
                // per-call LiveData as null. Only the per-call LiveData can therefore tell a null
                // result from an empty one.
                announcements.q(list ?: emptyList())
                liveData.q(list)
            }
        }
    }

    fun loadAnnouncementDetails(): LiveData<List<Announcement>?> {
        return MutableValueLiveData<List<Announcement>?>().also { liveData ->
            viewModelScope.launch(HttpApiFailureHandler { _, failure ->
                failure.clearPending()
                liveData.q(null)
            }) {
                // Null fields become empty strings and a null list becomes an empty list. Null is
                // left to signal failure.
                val list = repository.fetchAnnouncements()?.map { data ->
                    Announcement(
                        data.getTitle().orEmpty(),
                        data.getDescription().orEmpty(),
                        data.getDetail_addr().orEmpty()
                    )
                } ?: emptyList()
                liveData.q(list)
            }
        }
    }

    fun loadNewsArticle(fromCache: Boolean) {
        if (fromCache) {
            // The cache path runs synchronously with no network request.
            newsArticle.q(localRepository.loadIndex())
            return
        }

        viewModelScope.launch(HttpApiFailureHandler { _, failure ->
            failure.clearPending()
            newsArticle.q(null)
        }) {
            val news = repository.fetchArticle()
            // The article is saved before it is passed on, so a later fromCache call returns this
            // article.
            localRepository.saveIndex(news)
            newsArticle.q(news)
        }
    }
}
