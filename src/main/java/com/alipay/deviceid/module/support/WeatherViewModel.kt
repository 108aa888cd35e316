/*
 * Each refresh starts a new load in viewModelScope and points the mediator at that load's
 * LiveData. The previous source is removed first, so a late result from an older load can no
 * longer overwrite the newer one.
 */
package com.alipay.deviceid.module.support

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.lanrelio.libs.android.main.viewmodel.WeatherLoader

/** The home page's weather: refresh loads today's weather with its alerts into weatherLive. */
class WeatherViewModel(application: Application) : AndroidViewModel(application) {

    private val provider = WeatherProvider(application)
    /**
     * A mediator keeps the exposed LiveData the same object across refreshes while its source
     * changes.
     */
    private val weather = MediatorLiveData<WeatherState>()
    private var source: LiveData<WeatherState>? = null

    val weatherLive: LiveData<WeatherState> = weather

    fun refresh() {
        source?.let(weather::removeSource)
        source = WeatherLoader.loadWeatherWithAlerts(viewModelScope, provider).also {
            weather.addSource(it, weather::setValue)
        }
    }
}
