/*
 * Holds one item with a nullable name and action URL and an int authority value, read and written
 * through plain accessors.
 */
package com.lanrelio.libs.android.jiashicang.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class JiashicangDataBean {

    /**
     * 结果跳转url
     */
    private String actionUrl;
    /**
     * 权限
     */
    private int authority;
    /**
     * 名称
     */
    private String name;

    @Nullable
    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * A primitive int, so an absent authority reads as 0 rather than null.
     */
    public int getAuthority() {
        return authority;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setActionUrl(@Nullable String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }
}
