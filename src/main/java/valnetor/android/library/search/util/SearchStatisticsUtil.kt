/*
 * Builds search analytics and passes each event to SearchServiceConfig.searchServiceProvider,
 * which is read again on every call, so replacing the provider later takes effect at once.
 * setSearchId starts a search session by hashing the device id with the current time, and
 * searchInto and searchBehavior attach that id. startEnterSearchResult records a start time that
 * searchInto later subtracts, so it should be called first. Arguments that give a search type are
 * reduced to one of two fixed labels: "voice" selects the voice label and every other value,
 * including an empty one, selects the text label.
 */
package valnetor.android.library.search.util

import androidx.annotation.Keep

import com.google.common.hash.Hashing

import valnetor.android.library.search.repository.bean.statistics.SearchIntoBean

@Keep
object SearchStatisticsUtil {
    /**
     * Empty until setSearchId runs; only this object can change it.
     */
    var searchId = ""
        private set
    /**
     * Publicly writable and not read anywhere in this object.
     */
    var searchType = ""
    private var startEnterSearchResult = 0L


    fun setSearchId() {
        // Guava's murmur3_128 produces a 128-bit hash that prints as 32 hex characters, and
        // appending the millisecond clock makes ids differ between calls on the same device.
        searchId = Hashing.murmur3_128()
            .hashString(SearchServiceConfig.searchServiceProvider.getDeviceId() + System.currentTimeMillis(), Charsets.UTF_8).toString()
    }

    fun startEnterSearchResult() {
        // A new call moves the start, so duration always counts from the most recent call.
        startEnterSearchResult = System.currentTimeMillis()
    }

    fun searchInto(
        title: String,
        type: String,
        viewType: String,
        into_id: String,
        catalogTotal: Int,
        location: Int
    ) {
        // Any exception from building the bean or from the provider is dropped, so this method
        // never throws; the other report methods have no such guard.
        try {
            val searchIntoBean = SearchIntoBean()
            searchIntoBean.search_id = searchId
            searchIntoBean.into_id = into_id
            searchIntoBean.catalog_total = catalogTotal
            // Elapsed milliseconds since startEnterSearchResult: a start of 1000 and a current
            // time of 4500 give 3500. If that method was never called, the start stays 0.
            searchIntoBean.duration = System.currentTimeMillis() - startEnterSearchResult
            searchIntoBean.location = location
            searchIntoBean.title = title
            searchIntoBean.type = type
            searchIntoBean.viewType = viewType
            SearchServiceConfig.searchServiceProvider.reportSearchInto(searchIntoBean)
        } catch (e: Exception) {
        }
    }


    fun volcanoSearchReturnResults(
        keyWord: String,
        isFound: Boolean,
        hasMore: Boolean,
        isCached: Boolean,
        search_type: String,
        count: Int
    ) {
        // Only search_type is turned into a label; the other arguments reach the provider as
        // given.
        SearchServiceConfig.searchServiceProvider.reportSearchReturnResults(
            keyWord,
            isFound,
            hasMore,
            isCached,
            if (search_type == "voice") "语音搜索" else "文本搜索",
            count
        )
    }

    fun volcanoSearchMoreResults(searchClassify: String) {
        SearchServiceConfig.searchServiceProvider.reportSearchMoreResults(
            searchClassify
        )
    }

    fun volcanoSearchDone(keyWord: String, searchType: String) {
        SearchServiceConfig.searchServiceProvider.reportSearchDone(
            keyWord,
            if (searchType == "voice") "语音搜索" else "文本搜索"
        )
    }

    fun volcanoSearchClickHot(hotWord: String) {
        SearchServiceConfig.searchServiceProvider.reportSearchClickHot(
            hotWord
        )
    }

    fun volcanoSearchClickResults(
        clcik_classify: String,
        searchType: String,
        position: Int,
        clcikDetail: String
    ) {
        SearchServiceConfig.searchServiceProvider.reportSearchClickResults(
            clcik_classify,
            if (searchType == "voice") "语音搜索" else "文本搜索",
            position,
            clcikDetail
        )
    }

    /**
     * 搜索行为指标
     */
    fun searchBehavior() {
        // Sends the current session id, which is the empty string if setSearchId has not run.
        SearchServiceConfig.searchServiceProvider.reportSearchBehavior (
            searchId
        )
    }

    fun searchHome(){
        SearchServiceConfig.searchServiceProvider.reportSearchHome()
    }

}
