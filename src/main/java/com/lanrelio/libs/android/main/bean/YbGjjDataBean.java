/*
 * Pairs an sbalance string with an actionUrl string; both start null, and the accessors read and
 * write them with no checks.
 */
package com.lanrelio.libs.android.main.bean;

import androidx.annotation.Keep;

/**
 * 医保公积金数据
 */
@Keep
public class YbGjjDataBean {
    private String sbalance;
    private String actionUrl;

    public String getActionUrl() {
        return actionUrl;
    }

    public String getSbalance() {
        return sbalance;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setSbalance(String sbalance) {
        this.sbalance = sbalance;
    }
}
