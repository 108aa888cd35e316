/*
 * Loads current weather and weather alerts at the same time inside a caller-supplied coroutine
 * scope and publishes them together as one WeatherState through LiveData. Each repository LiveData
 * is turned into a suspend call that resumes on its first observed emission. The two results are
 * awaited, mapped by WeatherMapper and combined.
 */
package com.lanrelio.libs.android.main.viewmodel

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.WeatherMapper
import com.alipay.deviceid.module.support.WeatherProvider
import com.alipay.deviceid.module.support.WeatherState
import com.lanrelio.libs.android.main.bean.WeatherAlertBean
import com.lanrelio.libs.android.main.bean.WeatherBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

/**
 * 集中管理天气与天气预警的并发加载，调用方只拿到组装好的展示对。
 */
object WeatherLoader {

    /** 同时加载实时天气与预警，组装为展示对。 */
    @JvmStatic
    fun loadWeatherWithAlerts(
        viewModelScope: CoroutineScope,
        repository: WeatherProvider,
    ): LiveData<WeatherState> {
        // Returned at once with no value; its only value is set after both loads finish, so
        // observers see nothing until then.
        val result = MutableValueLiveData<WeatherState>()
        viewModelScope.launch {
            // Both async blocks start before either await, so the two requests run side by side
            // rather than one after the other.
            val weatherDeferred = async {
                suspendCoroutine<WeatherBean?> { cont ->
                    repository.getWeather().observeForever { cont.resume(it) }
                }
            }
            val alertsDeferred = async {
                suspendCoroutine<List<WeatherAlertBean>?> { cont ->
                    repository.getWeatherAlerts().observeForever { cont.resume(it) }
                }
            }
            // A null weather stays null in the state instead of being mapped.
            val weather = weatherDeferred.await()?.let { WeatherMapper.mapWeather(it) }
            val alerts = alertsDeferred.await()?.map { WeatherMapper.mapAlert(it) }
            // A null alert list becomes an empty list: for example, weather present and alerts
            // null gives WeatherState(mapped weather, empty list).
            result.setValue(WeatherState(weather, alerts.orEmpty()))
        }
        return result
    }
}
