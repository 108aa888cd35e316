package com.lanrelio.libs.android.main.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.lk1
import com.alipay.deviceid.module.support.mf
import com.alipay.deviceid.module.support.pn1
import com.alipay.deviceid.module.support.se
import com.lanrelio.libs.android.httpx.coroutines.HttpExceptionHandler
import com.lanrelio.libs.android.main.repository.NewsRepository
import com.lanrelio.libs.android.main.repository.local.NewsLocalCache
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

class AnnouncementViewModel(application: Application) : se(application) {

    private val repository = NewsRepository()
    private val announcements = lk1<List<pn1>?>()

    @JvmField
    val announcementList: LiveData<List<pn1>?> = announcements

    private val localRepository by lazy { NewsLocalCache }

    @JvmField
    val newsArticle = lk1<NewsArticleResult?>()

    /**
     * Fills two holders. On failure or a null result the shared announcements list becomes empty.
     * The returned holder keeps the raw list or null.
     */
    fun loadAnnouncements(): LiveData<List<pn1>?> {
        return lk1<List<pn1>?>().also { liveData ->
            viewModelScope.launch(HttpExceptionHandler { failure ->
                failure.clearPending()
                announcements.q(emptyList())
                liveData.q(null)
            }) {
                val list = repository.fetchNewsList()
                announcements.q(list ?: emptyList())
                liveData.q(list)
            }
        }
    }

    fun loadAnnouncementDetails(): LiveData<List<mf>?> {
        return lk1<List<mf>?>().also { liveData ->
            viewModelScope.launch(HttpExceptionHandler { failure ->
                failure.clearPending()
                liveData.q(null)
            }) {
                // A null response becomes an empty list, and null fields become empty strings, so
                // only failure yields null.
                val list = repository.fetchAnnouncements()?.map { data ->
                    mf(
                        data.getTitle().orEmpty(),
                        data.getDescription().orEmpty(),
                        data.getDetail_addr().orEmpty()
                    )
                } ?: emptyList()
                liveData.q(list)
            }
        }
    }

    /**
     * With fromCache set, only the local index is read and no request is made.
     */
    fun loadNewsArticle(fromCache: Boolean) {
        if (fromCache) {
            newsArticle.q(localRepository.loadIndex())
            return
        }

        viewModelScope.launch(HttpExceptionHandler { failure ->
            failure.clearPending()
            newsArticle.q(null)
        }) {
            val news = repository.fetchArticle()
            // The cache is saved before publishing, so a later cached load returns this article.
            // On failure the cache is unchanged.
            localRepository.saveIndex(news)
            newsArticle.q(news)
        }
    }
}
