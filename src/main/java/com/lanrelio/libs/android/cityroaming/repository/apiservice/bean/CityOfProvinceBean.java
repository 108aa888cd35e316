/*
 * One province entry with its own label and value plus a nullable list of CityInfoBean children;
 * CityOfProvinceListTypeToken describes a list of these.
 */
package com.lanrelio.libs.android.cityroaming.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public final class CityOfProvinceBean {
    /**
     * Null when no children were set, so callers must check before iterating.
     */
    private List<CityInfoBean> children;
    private String label;
    private String value;

    @Nullable
    public List<CityInfoBean> getChildren() {
        return this.children;
    }

    public void setChildren(@Nullable List<CityInfoBean> list) {
        this.children = list;
    }

    @Nullable
    public String getLabel() {
        return this.label;
    }

    public void setLabel(@Nullable String str) {
        this.label = str;
    }

    @Nullable
    public String getValue() {
        return this.value;
    }

    public void setValue(@Nullable String str) {
        this.value = str;
    }
}
