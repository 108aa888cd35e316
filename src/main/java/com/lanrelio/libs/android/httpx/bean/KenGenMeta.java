/*
 * Holds a public key string with creation and expiry times stored as long values, read and written
 * through plain accessors with no checks.
 */
package com.lanrelio.libs.android.httpx.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class KenGenMeta {

    /**
     * 公钥
     */
    private String public_key;

    /**
     * 创建时间
     */
    private long create_time;

    /**
     * 过期时间
     */
    private long expire_time;

    /**
     * A primitive long, so a time never set reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    public long getCreate_time() {
        return create_time;
    }

    public long getExpire_time() {
        return expire_time;
    }

    @Nullable
    public String getPublic_key() {
        return public_key;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setPublic_key(@Nullable String public_key) {
        this.public_key = public_key;
    }
}
