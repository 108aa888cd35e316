/*
 * A plain data holder for a certification id and its URL, kept under code shrinking by @Keep. Both
 * fields start null, and the setters accept null without any check.
 */
package com.lanrelio.libs.android.account.repository.apiservice.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class AlipayFacialIdentificationBean {
    /**
     * 认证流水号
     */
    private String certifyId;
    /**
     * 认证地址
     */
    private String certifyUrl;

    @Nullable
    public final String getCertifyId() {
        return this.certifyId;
    }

    @Nullable
    public final String getCertifyUrl() {
        return this.certifyUrl;
    }

    public final void setCertifyId(@Nullable String certifyId) {
        this.certifyId = certifyId;
    }

    public final void setCertifyUrl(@Nullable String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }
}
