/*
 * Holds a certify id and a certify URL as a plain getter-and-setter record. @Keep stops code
 * shrinking from removing or renaming it, so its field names stay as declared.
 */
package com.lanrelio.lib.android.certification.repository.bean;

import androidx.annotation.Keep;

@Keep
public final class AlipayCertifyMeta {
    private String certifyId;
    private String certifyUrl;

    public String getCertifyId() {
        return certifyId;
    }

    public String getCertifyUrl() {
        return certifyUrl;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setCertifyUrl(String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }
}
