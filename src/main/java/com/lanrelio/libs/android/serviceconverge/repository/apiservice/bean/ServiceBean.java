/*
 * Holds one service entry as mutable fields with plain getters and setters, so it can be filled by
 * a reflective parser such as Gson, which the repository's list type tokens use. @Keep stops code
 * shrinking from removing or renaming the class, so its field names stay as declared for such a
 * parser to match. Integer fields read 0 when never set, and every string field may be null, so
 * callers must handle both.
 */
package com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class ServiceBean {

    /**
     * The int flags and levels are stored as raw values with no range check; whatever the source
     * supplies is kept as is.
     */
    private int agreePrivacy;
    private int angleType;
    private int authority;
    private int secondAuthority;
    private int userType;
    /**
     * String fields start as null rather than empty, so an unset value reads as null from the
     * getter.
     */
    @Nullable
    private String code;
    @Nullable
    private String name;
    @Nullable
    private String description;
    @Nullable
    private String unitDescription;
    @Nullable
    private String copywriting;
    @Nullable
    private String icon;
    @Nullable
    private String actionUrl;
    @Nullable
    private String angleValue;
    @Nullable
    private String company;
    /**
     * Held as a String, not a boolean, so callers compare its text value.
     */
    @Nullable
    private String isWKWebView;

    @Nullable
    public String getActionUrl() {
        return actionUrl;
    }

    public int getAgreePrivacy() {
        return this.agreePrivacy;
    }

    public int getAngleType() {
        return this.angleType;
    }

    @Nullable
    public String getAngleValue() {
        return this.angleValue;
    }

    public int getAuthority() {
        return this.authority;
    }

    @Nullable
    public String getCode() {
        return this.code;
    }

    @Nullable
    public String getCompany() {
        return this.company;
    }

    @Nullable
    public String getCopywriting() {
        return this.copywriting;
    }

    @Nullable
    public String getDescription() {
        return this.description;
    }

    @Nullable
    public String getIcon() {
        return this.icon;
    }

    @Nullable
    public String getIsWKWebView() {
        return this.isWKWebView;
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    public int getSecondAuthority() {
        return this.secondAuthority;
    }

    @Nullable
    public String getUnitDescription() {
        return unitDescription;
    }

    public int getUserType() {
        return this.userType;
    }

    /**
     * Setters store the given value directly with no checks, so passing null clears a string
     * field.
     */
    public void setActionUrl(@Nullable String str) {
        this.actionUrl = str;
    }

    public void setAgreePrivacy(int i) {
        this.agreePrivacy = i;
    }

    public void setAngleType(int i) {
        this.angleType = i;
    }

    public void setAngleValue(@Nullable String str) {
        this.angleValue = str;
    }

    public void setAuthority(int i) {
        this.authority = i;
    }

    public void setCode(@Nullable String str) {
        this.code = str;
    }

    public void setCompany(@Nullable String str) {
        this.company = str;
    }

    public void setCopywriting(@Nullable String str) {
        this.copywriting = str;
    }

    public void setDescription(@Nullable String str) {
        this.description = str;
    }

    public void setIcon(@Nullable String str) {
        this.icon = str;
    }

    public void setIsWKWebView(@Nullable String str) {
        this.isWKWebView = str;
    }

    public void setName(@Nullable String str) {
        this.name = str;
    }

    public void setSecondAuthority(int i) {
        this.secondAuthority = i;
    }

    public void setUnitDescription(@Nullable String unitDescription) {
        this.unitDescription = unitDescription;
    }

    public void setUserType(int i) {
        this.userType = i;
    }
}
