/*
 * Describes a single item by its action URL, item name, item number, item type and implementing
 * organisation name, all stored as plain strings without checks. AffairAllSearchBean and
 * AffairClassifyListBean hold lists of it.
 */
package com.lanrelio.libs.android.affairs.bean;

import androidx.annotation.Keep;

@Keep
public class AffairClassifyDetialBean {

    private String actionUrl;
    private String itemName;
    /**
     * Item number is a String, so leading zeros or non-digit characters pass through unchanged.
     */
    private String itemNo;
    private String itemType;
    private String implementOrgName;

    public String getActionUrl() {
        return actionUrl;
    }

    public String getImplementOrgName() {
        return implementOrgName;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getItemType() {
        return itemType;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setImplementOrgName(String implementOrgName) {
        this.implementOrgName = implementOrgName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
