/*
 * Mutable holder for an announcement's title, description and detail_addr strings, all null until
 * set and stored exactly as each setter receives them.
 */
package com.lanrelio.libs.android.main.bean;

import androidx.annotation.Keep;

@Keep
public class NewAnnouncementBean {

    private String description;
    private String detail_addr;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getDetail_addr() {
        return detail_addr;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail_addr(String detail_addr) {
        this.detail_addr = detail_addr;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
