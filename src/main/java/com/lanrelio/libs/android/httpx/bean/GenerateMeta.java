/*
 * Holds a public key with its creation and expiry times as nullable strings, behind plain getters
 * and setters with no parsing or checks; @Keep stops shrinking from removing the class.
 */
package com.lanrelio.libs.android.httpx.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class GenerateMeta {

    /**
     * 公钥
     */
    private String public_key;

    /**
     * 创建时间
     */
    private String create_time;

    /**
     * 过期时间
     */
    private String expire_time;

    /**
     * Returns the time as unparsed text; KenGenMeta carries the same three values with the times
     * as long.
     */
    @Nullable
    public String getCreate_time() {
        return create_time;
    }

    @Nullable
    public String getExpire_time() {
        return expire_time;
    }

    @Nullable
    public String getPublic_key() {
        return public_key;
    }

    public void setCreate_time(@Nullable String create_time) {
        this.create_time = create_time;
    }

    public void setExpire_time(@Nullable String expire_time) {
        this.expire_time = expire_time;
    }

    public void setPublic_key(@Nullable String public_key) {
        this.public_key = public_key;
    }
}
