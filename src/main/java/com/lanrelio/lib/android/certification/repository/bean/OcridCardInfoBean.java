/*
 * Holds the card fields the server read, each as a string that stays null when the server leaves
 * it out.
 */
package com.lanrelio.lib.android.certification.repository.bean;

import androidx.annotation.Keep;

/**
 * What the server read from an ID card photo (identify/ocr/idCardInfo).
 */
@Keep
public class OcridCardInfoBean {
    /**
     * No constructor or setter writes these fields, so only code that sets private fields directly
     * can fill them, as a reflective JSON parser does.
     */
    private String name;
    private String idCard;
    private String address;
    private String nation;
    private String authority;
    private String validData;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getAddress() {
        return address;
    }

    public String getNation() {
        return nation;
    }

    public String getAuthority() {
        return authority;
    }

    public String getValidData() {
        return validData;
    }
}
