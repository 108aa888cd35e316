/*
 * Forwards each WeatherBean received through c into the wrapped MutableValueLiveData by calling
 * setValue, so that holder's value always becomes the latest bean passed in.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.main.bean.WeatherBean;

public final class WeatherObserver implements FailureLiveData<WeatherBean> {
    public final MutableValueLiveData<WeatherBean> rootPresenter;

    public WeatherObserver(MutableValueLiveData<WeatherBean> rootPresenter) {
        this.rootPresenter = rootPresenter;
    }

    @Override
    public final void c(WeatherBean weatherBean) {
        rootPresenter.setValue(weatherBean);
    }
}
