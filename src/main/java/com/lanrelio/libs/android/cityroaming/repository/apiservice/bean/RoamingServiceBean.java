/*
 * Mutable holder for one roaming service entry: a code, a name, several display texts, an icon and
 * an action link, plus four integer fields. It carries no logic or validation, so every setter
 * stores the value exactly as given.
 */
package com.lanrelio.libs.android.cityroaming.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class RoamingServiceBean {
    private String actionUrl;
    /**
     * Like authority, secondAuthority and userType, this is a primitive int that reads 0 when
     * never set, so 0 cannot be told apart from an absent value.
     */
    private int angleType;
    private int authority;
    private String code;
    private String company;
    private String copywriting;
    private String description;
    private String icon;
    private String name;
    /**
     * Stored independently of authority; nothing in this bean ties the two values together.
     */
    private int secondAuthority;
    private String unitDescription;
    private int userType;

    /**
     * Every String getter in this bean may return null, so callers must handle a missing text or
     * link.
     */
    @Nullable
    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(@Nullable String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getAngleType() {
        return angleType;
    }

    public void setAngleType(int angleType) {
        this.angleType = angleType;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    @Nullable
    public String getCompany() {
        return company;
    }

    public void setCompany(@Nullable String company) {
        this.company = company;
    }

    @Nullable
    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(@Nullable String copywriting) {
        this.copywriting = copywriting;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public int getSecondAuthority() {
        return secondAuthority;
    }

    public void setSecondAuthority(int secondAuthority) {
        this.secondAuthority = secondAuthority;
    }

    @Nullable
    public String getUnitDescription() {
        return unitDescription;
    }

    public void setUnitDescription(@Nullable String unitDescription) {
        this.unitDescription = unitDescription;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
