/*
 * Carries a version string and a server list held as one String, both nullable, with @Keep so the
 * field names survive code shrinking for reflective parsing.
 */
package com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class ServiceConvergeBean {

    @Nullable
    private String serverList;
    @Nullable
    private String version;

    @Nullable
    public String getServerList() {
        return this.serverList;
    }

    @Nullable
    public String getVersion() {
        return this.version;
    }

    public void setServerList(@Nullable String str) {
        this.serverList = str;
    }

    public void setVersion(@Nullable String str) {
        this.version = str;
    }
}
