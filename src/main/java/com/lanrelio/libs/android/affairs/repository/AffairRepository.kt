/*
 * Wraps a remote affair service and a local cache behind functions that run on the IO dispatcher.
 * Fetch methods call the remote service, turn any non-null result into JSON with Gson and store it
 * in the cache, keyed by the request's parameters. Load methods read those entries back by the
 * same parameters. The remote client and the cache are created lazily on first use and then shared
 * by every call.
 */
package com.lanrelio.libs.android.affairs.repository

import com.alipay.deviceid.module.support.AffairService
import com.google.gson.Gson
import com.lanrelio.libs.android.affairs.AffairsConfig
import com.lanrelio.libs.android.affairs.bean.AffairClassifyBean
import com.lanrelio.libs.android.affairs.bean.AffairClassifyListBean
import com.lanrelio.libs.android.affairs.bean.AffairLocationOneBean
import com.lanrelio.libs.android.affairs.repository.local.AffairLocalCache
import com.lanrelio.libs.android.http.HttpApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Title: 事项仓库
 */
object AffairRepository {
    /**
     * Built on first access, so the base URL read at that moment is kept for the lifetime of this
     * object.
     */
    private val remoteService: AffairService by lazy { AffairsConfig.getBaseUrl().let { HttpApiClient.getInstance(it) }.createService(AffairService::class.java)}
    private val localRepository: AffairLocalCache by lazy { AffairLocalCache() }

    /**
     * Queries the matter list remotely without caching it; [title] is not used.
     */
    suspend fun fetchMatterList(
        title: String,
        areaCode: String,
        categoryId: String,
        orgTreeId: String,
        serviceObj: String,
        pageSize: String,
        pagination: String
    ): AffairClassifyListBean? =
        withContext(Dispatchers.IO) {
            // Unlike fetchClassifyList, the result is returned without being written to the cache.
            remoteService.searchItems(
                areaCode,
                categoryId,
                orgTreeId,
                serviceObj,
                pageSize,
                pagination
            )
        }

    suspend fun fetchLocations(): List<AffairLocationOneBean>? =
        withContext(Dispatchers.IO) {
            // A null result skips saving, so the areas cached before stay in place; the remote
            // result is returned either way.
            val areas = remoteService.fetchAreas()
            if (areas != null) {
                val json = Gson().toJson(areas)
                localRepository.saveAreas(json)
            }
            areas
        }

    suspend fun loadLocalLocations(): List<AffairLocationOneBean>? =
        withContext(Dispatchers.IO) {
            localRepository.loadAreas()
        }

    suspend fun fetchClassifies(
        areaCode: String,
        key: String,
        searchType: String
    ): List<AffairClassifyBean>? =
        withContext(Dispatchers.IO) {
            // The cache key is the triple of areaCode, key and searchType, and loadLocalClassifies
            // must pass the same three values to read the entry back.
            val classifies = remoteService.queryItemClassifies(areaCode, key, searchType)
            if (classifies != null) {
                val json = Gson().toJson(classifies)
                localRepository.saveClassifies(json, areaCode, key, searchType)
            }
            classifies
        }

    suspend fun loadLocalClassifies(
        areaCode: String,
        key: String,
        searchType: String
    ): List<AffairClassifyBean>? =
        withContext(Dispatchers.IO) {
            localRepository.loadClassifies(areaCode, key, searchType)
        }

    /**
     * Queries the matter list remotely and caches it, keyed by [categoryId] for hot items
     * and by [key] otherwise; [title] is not used.
     */
    suspend fun fetchClassifyList(
        title: String,
        areaCode: String,
        categoryId: String,
        orgTreeId: String,
        serviceObj: String,
        pageSize: String,
        pagination: String,
        key: String,
        isHotItems: Boolean
    ): AffairClassifyListBean? {
        return withContext(Dispatchers.IO) {
            val classifyList =
                remoteService.queryMatters(
                    areaCode,
                    categoryId,
                    orgTreeId,
                    serviceObj,
                    pageSize,
                    pagination,
                    key
                )
            if (classifyList != null) {
                val json = Gson().toJson(classifyList)
                // Hot items are keyed by categoryId and others by key, both together with areaCode
                // and pagination. The objectID given to queryLocalClassifyList must match
                // whichever was used. For example, isHotItems true with categoryId "12" and
                // pagination "1" is read back with objectID "12" and pageNumber "1".
                if (isHotItems) {
                    localRepository.saveClassifyDetail(json, areaCode, categoryId, pagination)
                } else {
                    localRepository.saveClassifyDetail(json, areaCode, key, pagination)
                }
            }
            classifyList
        }
    }

    suspend fun queryLocalClassifyList(
        areaCode: String,
        objectID: String,
        pageNumber: String
    ): AffairClassifyListBean? {
        return withContext(Dispatchers.IO) {
            localRepository.loadClassifyDetail(areaCode, objectID, pageNumber)
        }
    }

    /**
     * Not suspending and not switched to IO, so the cache read runs on the caller's thread.
     * serviceObject is passed in the position that queryLocalClassifyList fills with pageNumber.
     */
    fun getLocalClassifyList(
        areaCode: String,
        id: String,
        serviceObject: String
    ): AffairClassifyListBean? = localRepository.loadClassifyDetail(areaCode, id, serviceObject)
}
