/*
 * Supplies weather and weather alerts as LiveData fed by a remote data source built from the given
 * context. Each getter creates a fresh LiveData, starts a fetch with a callback that wraps it, and
 * returns at once, so the value arrives later.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.lanrelio.libs.android.main.bean.WeatherAlertBean;
import com.lanrelio.libs.android.main.bean.WeatherBean;
import com.lanrelio.libs.android.main.repository.remote.WeatherRemoteDataSource;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WeatherProvider {
    private final Context context;
    private final WeatherRemoteDataSource remoteRepository;

    public WeatherProvider(Context context) {
        this.context = context;
        remoteRepository = new WeatherRemoteDataSource(context);
    }

    @NotNull
    public LiveData<List<WeatherAlertBean>> getWeatherAlerts() {
        MutableValueLiveData<List<WeatherAlertBean>> liveData = new MutableValueLiveData<>();
        // Every call makes a new request and a new LiveData, so observers of an earlier result do
        // not see later fetches.
        remoteRepository.fetchWeatherAlerts(new WeatherAlertCallback(liveData));
        return liveData;
    }


    public LiveData<WeatherBean> getWeather() {
        MutableValueLiveData<WeatherBean> liveData = new MutableValueLiveData<>();
        // Same pattern as the alerts getter: a fresh holder per call, filled once the fetch
        // responds.
        remoteRepository.fetchWeather(new WeatherObserver(liveData));
        return liveData;
    }
}
