/*
 * Describes one category node of services: its code, name, description, style and icon, an int
 * sort key, the services listed under it, and nested child categories of the same class, which
 * makes the data a tree. Either list may be null, so any walk over the tree must check before
 * iterating, and @Keep keeps field names intact for reflective parsing.
 */
package com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public final class ServiceTypeBean {

    @Nullable
    private String code;
    /**
     * Child nodes use this same class, so the depth is whatever the source data gives; code that
     * walks it recursively gets no limit from here.
     */
    @Nullable
    private List<ServiceTypeBean> childTypes;
    @Nullable
    private String description;
    @Nullable
    private String name;
    /**
     * Null and empty are distinct states here; the getter returns the stored list, which may be
     * either.
     */
    @Nullable
    private List<ServiceBean> onlineServices;
    /**
     * Defaults to 0 when unset; nothing in this class orders by it.
     */
    private int sort;
    @Nullable
    private String style;
    @Nullable
    private String icon;

    @Nullable
    public List<ServiceTypeBean> getChildTypes() {
        return this.childTypes;
    }

    @Nullable
    public String getCode() {
        return this.code;
    }

    @Nullable
    public String getDescription() {
        return this.description;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    @Nullable
    public List<ServiceBean> getOnlineServices() {
        return this.onlineServices;
    }

    public int getSort() {
        return this.sort;
    }

    @Nullable
    public String getStyle() {
        return this.style;
    }

    public void setChildTypes(@Nullable List<ServiceTypeBean> list) {
        this.childTypes = list;
    }

    public void setCode(@Nullable String str) {
        this.code = str;
    }

    public void setDescription(@Nullable String str) {
        this.description = str;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setName(@Nullable String str) {
        this.name = str;
    }

    public void setOnlineServices(@Nullable List<ServiceBean> list) {
        this.onlineServices = list;
    }

    public void setSort(int i) {
        this.sort = i;
    }

    public void setStyle(@Nullable String str) {
        this.style = str;
    }
}
