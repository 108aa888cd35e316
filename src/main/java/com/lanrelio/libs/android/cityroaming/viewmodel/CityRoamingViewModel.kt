/*
 * Exposes a city list and per-request service lookups as LiveData, loading through a data source
 * and a repository that are each built lazily. The init block and refreshCities both write the
 * same list, so the first load only fills it if nothing is there yet. Each loadServiceInfo call
 * returns its own LiveData, filled once by a coroutine in the view model's scope.
 */
package com.lanrelio.libs.android.cityroaming.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.CityArea
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import kotlinx.coroutines.launch

class CityRoamingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Both delegates are created on first access; the factories are function objects passed
     * straight to lazy.
     */
    private val cityService by lazy(CityServiceFactory)
    private val repository by lazy(RepositoryFactory(application))

    private val mutableCityList = MutableValueLiveData<List<CityArea>?>()

    @JvmField
    val cityList: LiveData<List<CityArea>?> = mutableCityList

    init {
        viewModelScope.launch {

            val cities = cityService.loadCities()
            // 仅在尚无数据时填充首批城市列表
            if (mutableCityList.value == null && cities != null) {
                mutableCityList.q(cities)
            }
        }
    }

    fun refreshCities() {
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            val cities = mutableCityList.value
            // On failure an absent or empty list becomes null, while a non-empty list is kept as
            // it was.
            if (cities == null || cities.isEmpty()) {
                mutableCityList.q(null)
            }
        }) {

            val savedCities = cityService.loadSavedCities()
            mutableCityList.q(savedCities)
        }
    }

    fun loadServiceInfo(cityCode: String, serviceCode: String): LiveData<ServiceBean2?> {
        val liveData = MutableValueLiveData<ServiceBean2?>()

        viewModelScope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            liveData.q(null)
        }) {
            val bean = repository.fetchRoamingService(cityCode, serviceCode)
            liveData.q(bean)
        }
        return liveData
    }
}
