/*
 * Backs the search screen. Each network method creates a fresh LiveData, launches a coroutine in
 * viewModelScope with an HttpApiFailureHandler, and returns the LiveData at once, so results
 * arrive after the call returns. Route polling keeps its coroutine in searchJob so that starting a
 * new poll replaces the old one. The history methods run database DAO calls on Dispatchers.IO, and
 * all except saveHistory and saveHistoryList scope their rows by the hashed key from getUserKey.
 */
package valnetor.android.library.search.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.google.common.hash.Hashing
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.library.search.db.SearchHistoryDatabase
import valnetor.android.library.search.repository.SearchRepository
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.repository.bean.DefaultSearchBean
import valnetor.android.library.search.repository.bean.SearchAllResultBean
import valnetor.android.library.search.repository.bean.SearchHistoryBean
import valnetor.android.library.search.util.DefaultSearchCache
import valnetor.android.library.search.util.SearchServiceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 搜索界面ViewModel
 */
class SearchViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: SearchRepository by lazy { SearchRepository }

    /**
     * Only pollRouteInfo assigns this. It is cancelled before each new poll starts, so at most one
     * polling loop from this ViewModel runs at a time; viewModelScope also ends it when the
     * ViewModel is cleared.
     */
    private var searchJob: Job? = null

    /**
     * 获取搜索建议
     */
    fun getSearchTips(cityCode: String, word: String): LiveData<List<String>> {
        val liveData = MutableValueLiveData<List<String>>()
        // If the fetch fails, the handler hands liveData an empty list rather than leaving it
        // without a value.
        viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            liveData.q(arrayListOf())
        }) {
            liveData.q(repository.fetchSuggestions(cityCode, word))
        }
        return liveData
    }

    /**
     * 获取默认搜索
     */
    fun getDefaultSearch(thingCode: String, cityCode: String): MutableValueLiveData<DefaultSearchBean> {
        val liveData = MutableValueLiveData<DefaultSearchBean>()
        viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            // On failure this falls back to the result cached by an earlier successful call (see
            // below); it is whatever DefaultSearchCache holds.
            liveData.q(DefaultSearchCache.getDefaultSearchResult())
        }) {
            val result = repository.fetchDefaultSearch(thingCode, cityCode)
            // Cached before being handed to liveData, so a later failed request still has this
            // result to fall back on.
            DefaultSearchCache.saveDefaultSearchResult(result)
            liveData.q(result)
        }
        return liveData
    }

    /**
     * 轮询获取路线信息
     */
    fun pollRouteInfo(
        cityCode: String,
        routeId: String,
        stationId: String,
        runDirection: String,
        changeLine: String,
        latelyStation: String,
        routeName: String,
        longitude: Double = 0.0,
        latitude: Double = 0.0,
    ): MutableValueLiveData<DataInfoBean> {
        val liveData = MutableValueLiveData<DataInfoBean>()
        // Every call returns a new LiveData, so after this cancel the LiveData from the previous
        // call stops receiving route updates.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            liveData.q(null)
        }) {
            // Repeats until cancelled: fetch, hand over, then wait. Any exception escapes the
            // whole loop to the handler, which passes null and ends polling for this LiveData.
            repeat(Int.MAX_VALUE) {
                val result = repository.fetchRouteDataInfo(cityCode, routeId, stationId, runDirection, changeLine, latelyStation, routeName, longitude, latitude)
                liveData.q(result)
                // 1000 * 60 = 60 000 ms. The wait starts after each fetch finishes, so the period
                // is the fetch time plus one minute.
                delay(1000 * 60)
            }
        }
        return liveData
    }

    /**
     * 快速搜索
     */
    fun searchAll(
        searchId: String,
        searchType: String,
        thingCode: String,
        params: HashMap<String, Any>
    ): MutableValueLiveData<SearchAllResultBean> {
        val liveData = MutableValueLiveData<SearchAllResultBean>()
        viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            liveData.q(null)
        }) {
            val result = repository.searchAll(searchId, searchType, thingCode, params)
            liveData.q(result)
        }
        return liveData
    }

    /**
     * Inserts the bean as given; unlike the load and delete methods, no user key is applied here.
     */
    suspend fun saveHistory(bean: SearchHistoryBean) {
        withContext(Dispatchers.IO) {
            SearchHistoryDatabase.getDatabase(getApplication()).getSearchHistoryDao()
                .insert(bean)
        }
    }

    suspend fun loadHistory(): List<SearchHistoryBean> {
        return withContext(Dispatchers.IO) {
            SearchHistoryDatabase.getDatabase(getApplication()).getSearchHistoryDao()
                .getHistoryByType(getUserKey())
        }
    }

    suspend fun clearHistory() {
        withContext(Dispatchers.IO) {
            SearchHistoryDatabase.getDatabase(getApplication()).getSearchHistoryDao()
                .deleteByType(getUserKey())
        }
    }

    /**
     * Hands the whole list to the DAO's delete call in one IO operation.
     */
    suspend fun saveHistoryList(list: List<SearchHistoryBean>) {
        withContext(Dispatchers.IO) {
            SearchHistoryDatabase.getDatabase(getApplication()).getSearchHistoryDao()
                .delete(list)
        }
    }

    /**
     * Removes only rows that match both the current user key and this exact content.
     */
    suspend fun deleteHistoryItem(content: String) {
        withContext(Dispatchers.IO) {
            SearchHistoryDatabase.getDatabase(getApplication()).getSearchHistoryDao()
                .deleteByTypeAndContent(getUserKey(), content)
        }
    }

    /**
     * A logged-in user is keyed by their id. A logged-out user, or a null id, falls back to
     * "default", so all anonymous history shares one hashed key.
     */
    fun getUserKey(): String {
        val provider = SearchServiceConfig.searchServiceProvider
        val userId = if (provider.isLoggedIn()) provider.getUserId() else null
        return hashKey(userId ?: "default")
    }

    private fun hashKey(data: String): String {
        return try {
            // Guava's murmur3_128 HashCode prints as 32 lowercase hex characters. If hashing
            // throws, the raw string is returned instead, so a given input still always maps to
            // the same key.
            Hashing.murmur3_128().hashString(data, Charsets.UTF_8).toString()
        } catch (e: Exception) {
            data
        }
    }

}
