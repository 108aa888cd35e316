/*
 * Fetches weather and weather alerts with RxJava and delivers the results to callbacks on the
 * Android main thread through observeOn. A single HttpApiClient is built in the constructor from
 * the "smy.server" property or the production default, and each call creates its WeatherApi
 * service from that client. The alerts call always answers through c, passing null on failure. The
 * weather call answers only on a non-null success.
 */
package com.lanrelio.libs.android.main.repository.remote;

import android.content.Context;

import com.alipay.deviceid.module.support.FailureLiveData;
import com.alipay.deviceid.module.support.WeatherApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lanrelio.libs.android.httpx.rxjava.ResponseObserver;
import com.lanrelio.libs.android.main.bean.WeatherAlertBean;
import com.lanrelio.libs.android.main.bean.WeatherBean;
import com.lanrelio.libs.android.http.HttpApiClient;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeatherRemoteDataSource {

    private final Context context;
    private final HttpApiClient apiClient;

    public WeatherRemoteDataSource(Context context) {
        this.context = context;
        // The base URL is fixed when the object is constructed, so changing the system property
        // later does not affect this instance.
        this.apiClient = HttpApiClient.getInstance(System.getProperty("smy.server", "https://api.service.example/"));
    }


    public void fetchWeatherAlerts(FailureLiveData<List<WeatherAlertBean>> callback) {
        WeatherApi api = apiClient.createService(WeatherApi.class);
        // No subscribeOn is set here; observeOn moves the callbacks onto the main thread.
        api.getWeatherAlerts("104")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<WeatherAlertBean>>() {

                    @Override
                    protected boolean shouldShowToast(@NotNull String code, @Nullable String message) {
                        return false;
                    }

                    @Override
                    protected void onFailure(@NotNull String code, String message) {
                        super.onFailure(code, message);
                        // Failure is reported as c(null) rather than through a, so callers must
                        // treat a null list as the failure case.
                        callback.c(null);
                    }

                    @Override
                    protected void onSuccess(List<WeatherAlertBean> result) {
                        // The list is passed on as received, so a null success body also arrives
                        // as null.
                        callback.c(result);
                    }
                });
    }

    public void fetchWeather(FailureLiveData<WeatherBean> callback) {
        WeatherApi api = apiClient.createService(WeatherApi.class);
        api.getWeather("104")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<WeatherBean>() {
                    @Override
                    protected boolean shouldShowToast(@NotNull String code, @Nullable String message) {
                        return false;
                    }

                    @Override
                    protected void onSuccess(WeatherBean result) {
                        // A null body is dropped without a callback. onFailure is not overridden,
                        // so failures go only to the base observer.
                        if (result != null) {
                            callback.c(result);
                        }
                    }
                });

    }
}
