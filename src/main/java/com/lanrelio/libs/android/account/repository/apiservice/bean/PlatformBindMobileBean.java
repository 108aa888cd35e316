/*
 * Holds a certification id, a certification URL and a tgt string, all nullable and kept under
 * shrinking by @Keep. The accessors store and return values unchanged.
 */
package com.lanrelio.libs.android.account.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class PlatformBindMobileBean {
    /**
     * 认证流水号
     */
    private String certifyId;
    /**
     * 认证地址
     */
    private String certifyUrl;
    /**
     * Null until set; this class applies no format check to it.
     */
    private String tgt;

    @Nullable
    public final String getCertifyId() {
        return this.certifyId;
    }

    @Nullable
    public final String getCertifyUrl() {
        return this.certifyUrl;
    }


    @Nullable
    public final String getTgt() {
        return this.tgt;
    }

    public final void setCertifyId(@Nullable String certifyId) {
        this.certifyId = certifyId;
    }

    public final void setCertifyUrl(@Nullable String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }

    public final void setTgt(@Nullable String tgt) {
        this.tgt = tgt;
    }

}
