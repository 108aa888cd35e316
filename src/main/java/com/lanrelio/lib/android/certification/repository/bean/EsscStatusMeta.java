/*
 * Record of a domain, serial number, sign string and sign flag, with getters and setters only; the
 * sign accessors read and write the field signStr.
 */
package com.lanrelio.lib.android.certification.repository.bean;

import androidx.annotation.Keep;

@Keep
public class EsscStatusMeta {

    private String domain;
    private String serialNum;
    private String signStr;
    /**
     * A boxed Integer, so it can be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer signFlag;

    public String getDomain() {
        return domain;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getSign() {
        return signStr;
    }

    public Integer getSignFlag() {
        return signFlag;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setSign(String sign) {
        this.signStr = sign;
    }

    public void setSignFlag(Integer signFlag) {
        this.signFlag = signFlag;
    }
}
