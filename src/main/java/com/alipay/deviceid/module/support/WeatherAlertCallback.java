package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.main.bean.WeatherAlertBean;

import java.util.List;

/**
 * Forwards the weather alerts (null when the request failed) to the provider's LiveData.
 */
public final class WeatherAlertCallback implements FailureLiveData<List<WeatherAlertBean>> {
    private final MutableValueLiveData<List<WeatherAlertBean>> liveData;

    public WeatherAlertCallback(MutableValueLiveData<List<WeatherAlertBean>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void c(List<WeatherAlertBean> alerts) {
        liveData.setValue(alerts);
    }
}
