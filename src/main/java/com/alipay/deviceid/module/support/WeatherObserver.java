package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.main.bean.WeatherBean;

/**
 * Forwards each weather value to the presenter's updateWeather.
 */
public final class WeatherObserver implements FailureLiveData {
    public final MutableValueLiveData rootPresenter;

    public WeatherObserver(MutableValueLiveData rootPresenter) {
        this.rootPresenter = rootPresenter;
    }

    @Override
    public final void onChanged(Object weather) {
        // Throws ClassCastException if the value is not a WeatherBean.
        WeatherBean weatherBean = (WeatherBean) weather;
        rootPresenter.updateWeather(weatherBean);
    }
}
