/*
 * Holds a certification id and URL as nullable strings, kept under shrinking by @Keep. No
 * validation or defaults are applied.
 */
package com.lanrelio.libs.android.account.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class ZMAuthResultMeta {
    private String certifyId;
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
