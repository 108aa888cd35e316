/*
 * Mutable holder for one city entry, with a label, a value, an image reference and an action link,
 * every field nullable; it appears as a child of CityOfProvinceBean and inside IsRambleCityBean.
 */
package com.lanrelio.libs.android.cityroaming.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class CityInfoBean {
    private String actionUrl;
    private String img;
    private String label;
    private String value;

    @Nullable
    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(@Nullable String actionUrl) {
        this.actionUrl = actionUrl;
    }

    @Nullable
    public String getImg() {
        return img;
    }

    public void setImg(@Nullable String img) {
        this.img = img;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
