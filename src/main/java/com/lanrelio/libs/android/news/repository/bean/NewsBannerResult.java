/*
 * Holds a list of banners and a total count, using plain accessors and no validation. @Keep keeps
 * the member names intact under shrinking.
 */
package com.lanrelio.libs.android.news.repository.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class NewsBannerResult {
    /**
     * Stays null until set. The getter returns this list itself.
     */
    private List<NewsBanner> data;
    private int total;

    public List<NewsBanner> getData() {
        return data;
    }

    public void setData(List<NewsBanner> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
