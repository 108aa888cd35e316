/*
 * Holds an area code and an area name as two strings that stay null until set.
 */
package com.lanrelio.libs.android.affairs.bean;

import androidx.annotation.Keep;

@Keep
public class AffairAreaBean {

    private String areaCode;
    private String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * getName and setName both work on areaName, so the two share one value.
     */
    public String getName() {
        return areaName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setName(String name) {
        this.areaName = name;
    }
}
