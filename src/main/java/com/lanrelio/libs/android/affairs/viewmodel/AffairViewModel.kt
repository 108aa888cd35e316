/*
 * Serves affair search, location, classification and affair-list data to the UI as LiveData, each
 * request run in a coroutine in viewModelScope that calls AffairRepository. Every method builds a
 * new MutableValueLiveData, launches the request and returns that LiveData at once; the result is
 * posted later. Failures go to an HttpApiFailureHandler that clears the pending failure and then
 * posts null, posts a local fallback or posts nothing, depending on the method. The withVillage
 * flag selects which repository call runs.
 */
package com.lanrelio.libs.android.affairs.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.affairs.bean.AffairClassifyBean
import com.lanrelio.libs.android.affairs.bean.AffairClassifyListBean
import com.lanrelio.libs.android.affairs.bean.AffairLocationOneBean
import com.lanrelio.libs.android.affairs.repository.AffairRepository
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler

import kotlinx.coroutines.launch

class AffairViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Lazily refers to the AffairRepository object; all methods share it.
     */
    private val repository by lazy { AffairRepository }

    /**
     * 搜索事项
     */
    fun searchAffairs(
        acceptSource: String,
        areaCode: String,
        itemName: String,
        pageNo: String,
        pageSize: String,
        searchType: String,
        serviceObject: String,
    ): LiveData<AffairClassifyListBean?> {
        // A new LiveData per call, so observers of an earlier call never receive this call's
        // result.
        val liveData = MutableValueLiveData<AffairClassifyListBean?>()
        // On failure the pending failure is cleared and null is posted, so observers can tell the
        // request ended without data.
        viewModelScope.launch(HttpApiFailureHandler { _, failure ->
            failure.clearPending()
            liveData.postValue(null)
        }) {
            // postValue can be called from any thread and delivers the value to observers on the
            // main thread.
            liveData.postValue(
                repository.fetchMatterList(
                    acceptSource,
                    areaCode,
                    itemName,
                    pageNo,
                    pageSize,
                    searchType,
                    serviceObject
                )
            )
        }
        // Returned before the coroutine finishes; observers get the result or null later.
        return liveData
    }

    /**
     * 加载事项办理地点数据
     */
    fun loadLocations(withVillage: Boolean): LiveData<List<AffairLocationOneBean>?> {
        val liveData = MutableValueLiveData<List<AffairLocationOneBean>?>()
        // This handler posts nothing, so a failed load leaves observers with no value at all.
        viewModelScope.launch(HttpApiFailureHandler { _, failure ->
            failure.clearPending()
        }) {
            // true calls fetchLocations; false calls loadLocalLocations.
            if (withVillage) {
                liveData.postValue(repository.fetchLocations())
            } else {
                liveData.postValue(repository.loadLocalLocations())
            }
        }
        return liveData
    }

    /**
     * 加载事项分类数据
     */
    fun loadClassifies(
        withVillage: Boolean,
        areaCode: String,
        classifyType: String,
        serviceObject: String
    ): LiveData<List<AffairClassifyBean>?> {
        val liveData = MutableValueLiveData<List<AffairClassifyBean>?>()
        // As in searchAffairs, a failure ends with null posted.
        viewModelScope.launch(HttpApiFailureHandler { _, failure ->
            failure.clearPending()
            liveData.postValue(null)
        }) {
            // true reads classifies through loadLocalClassifies; false calls fetchClassifies with
            // the same three arguments.
            if (withVillage) {
                liveData.postValue(
                    repository.loadLocalClassifies(
                        areaCode,
                        classifyType,
                        serviceObject
                    )
                )
            } else {
                liveData.postValue(
                    repository.fetchClassifies(
                        areaCode, classifyType, serviceObject
                    )
                )
            }
        }
        return liveData
    }

    /**
     * 加载管辖机构详情
     */
    fun loadAffairList(
        withVillage: Boolean,
        acceptSource: String,
        areaCode: String,
        deptList: String,
        itemName: String,
        pageNo: String,
        pageSize: String,
        serviceObject: String,
        themeList: String,
        deptLevel: Boolean
    ): LiveData<AffairClassifyListBean?> {
        val liveData = MutableValueLiveData<AffairClassifyListBean?>()
        // On failure, a list from getLocalClassifyList is posted instead of null, filtered by
        // deptList when deptLevel is true and by themeList otherwise, the same choice the local
        // success path makes.
        viewModelScope.launch(HttpApiFailureHandler { _, failure ->
            failure.clearPending()
            //网络异常后，需从本地获取出来
            if (deptLevel) {
                liveData.postValue(
                    repository.getLocalClassifyList(
                        areaCode,
                        deptList,
                        serviceObject
                    )
                )
            } else {
                liveData.postValue(
                    repository.getLocalClassifyList(
                        areaCode,
                        themeList,
                        serviceObject
                    )
                )
            }
        }) {
            // With withVillage true the list comes from queryLocalClassifyList, with deptLevel
            // choosing deptList or themeList as the filter argument.
            if (withVillage) {
                if (deptLevel) {
                    liveData.postValue(
                        repository.queryLocalClassifyList(
                            areaCode,
                            deptList,
                            serviceObject
                        )
                    )
                } else {
                    liveData.postValue(
                        repository.queryLocalClassifyList(
                            areaCode,
                            themeList,
                            serviceObject
                        )
                    )
                }
            } else {
                // The only branch that uses acceptSource, itemName, pageNo and pageSize; deptLevel
                // is passed through rather than used to pick a list.
                liveData.postValue(
                    repository.fetchClassifyList(
                        acceptSource,
                        areaCode,
                        deptList,
                        itemName,
                        pageNo,
                        pageSize,
                        serviceObject,
                        themeList,
                        deptLevel
                    )
                )
            }
        }
        // Filled later by one of the branches above or by the failure fallback.
        return liveData
    }

}
