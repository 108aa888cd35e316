package com.lanrelio.libs.android.cityroaming.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.hx
import com.alipay.deviceid.module.support.lk1
import com.alipay.deviceid.module.support.qi2
import com.alipay.deviceid.module.support.se
import com.lanrelio.libs.android.httpx.coroutines.HttpExceptionHandler
import kotlinx.coroutines.launch

class CityRoamingViewModel(application: Application) : se(application) {

    private val cityService by lazy(CityServiceFactory)
    private val repository by lazy(RepositoryFactory(application))

    private val mutableCityList = lk1<List<hx>?>()

    @JvmField
    val cityList: LiveData<List<hx>?> = mutableCityList

    init {
        viewModelScope.launch {

            val cities = cityService.loadCities()
            // 仅在尚无数据时填充首批城市列表
            if (mutableCityList.f() == null && cities != null) {
                mutableCityList.q(cities)
            }
        }
    }

    fun refreshCities() {
        viewModelScope.launch(HttpExceptionHandler {
            val cities = mutableCityList.f()
            if (cities == null || cities.isEmpty()) {
                mutableCityList.q(null)
            }
        }) {

            val savedCities = cityService.loadSavedCities()
            mutableCityList.q(savedCities)
        }
    }

    fun loadServiceInfo(cityCode: String, serviceCode: String): LiveData<qi2?> {
        val liveData = lk1<qi2?>()

        viewModelScope.launch(HttpExceptionHandler {
            it.clearPending()
            liveData.q(null)
        }) {
            val bean = repository.fetchRoamingService(cityCode, serviceCode)
            liveData.q(bean)
        }
        return liveData
    }
}
