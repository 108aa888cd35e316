/*
 * Holds two balance strings, sbalance and medicalBalance, and two URL strings, gjjyeUrl and
 * medicalUrl, each with a plain getter and setter.
 */
package com.lanrelio.libs.android.main.bean;

import androidx.annotation.Keep;

/**
 * 医保数据
 */
@Keep
public class YiBaoDataBean {

    /**
     * Balances are kept as text, so any numeric formatting or arithmetic needs parsing by the
     * caller, who must also handle null.
     */
    private String sbalance;
    private String gjjyeUrl;
    private String medicalUrl;
    private String medicalBalance;

    public String getGjjyeUrl() {
        return gjjyeUrl;
    }

    public String getMedicalBalance() {
        return medicalBalance;
    }

    public String getMedicalUrl() {
        return medicalUrl;
    }

    public String getSbalance() {
        return sbalance;
    }

    public void setGjjyeUrl(String gjjyeUrl) {
        this.gjjyeUrl = gjjyeUrl;
    }

    public void setMedicalBalance(String medicalBalance) {
        this.medicalBalance = medicalBalance;
    }

    public void setMedicalUrl(String medicalUrl) {
        this.medicalUrl = medicalUrl;
    }

    public void setSbalance(String sbalance) {
        this.sbalance = sbalance;
    }
}
