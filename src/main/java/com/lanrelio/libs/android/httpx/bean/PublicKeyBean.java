/*
 * Holds an RSA public key string with its creation and expiry times, all nullable strings behind
 * plain accessors, with nothing parsed or validated.
 */
package com.lanrelio.libs.android.httpx.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class PublicKeyBean {

    /**
     * 密钥的过期时间
     */
    @Nullable private String expireTime;

    /**
     * 密钥的创建时间
     */
    @Nullable private String createTime;

    /**
     * rsa公钥
     */
    @Nullable private String rsaPublicKey;

    @Nullable
    public String getCreateTime() {
        return createTime;
    }

    @Nullable
    public String getExpireTime() {
        return expireTime;
    }

    @Nullable
    public String getRsaPublicKey() {
        // Returned exactly as stored; nothing here checks the key's format, so callers must handle
        // null or unusable text.
        return rsaPublicKey;
    }

    public void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(@Nullable String expireTime) {
        this.expireTime = expireTime;
    }

    public void setRsaPublicKey(@Nullable String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }
}
