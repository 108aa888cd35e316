/*
 * Maps each service type to a one-digit string in category; declaration order does not follow
 * those digit values.
 */
package com.lanrelio.libs.android.apiservice.bean;

import androidx.annotation.Keep;

@Keep
public enum ShareWebService {
    ISWEB("1"),         //是web服务
    ISWEBJS("2"),         //是H5
    ISNATIVE("0");         //原生

    public final String category;

    private ShareWebService(String category) {
        this.category = category;
    }
}
