/*
 * Pairs a CityInfoBean with a ramble flag; the flag is a primitive and reads false when never set,
 * while cityInfo may stay null.
 */
package com.lanrelio.libs.android.cityroaming.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class IsRambleCityBean {
    private CityInfoBean cityInfo;
    private boolean ramble;

    @Nullable
    public CityInfoBean getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(@Nullable CityInfoBean cityInfoBean) {
        this.cityInfo = cityInfoBean;
    }

    public boolean isRamble() {
        return ramble;
    }

    public void setRamble(boolean ramble) {
        this.ramble = ramble;
    }
}
