package com.lanrelio.libs.android.main.bean;

import androidx.annotation.Keep;

/** One entry of the service card's "more" popup: the row shows its title. */
@Keep
public final class ServiceMoreBean {

    private String title;

    public ServiceMoreBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
