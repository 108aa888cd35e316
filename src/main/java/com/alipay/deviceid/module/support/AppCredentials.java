/*
 * Declares the read-only identity of an application: its id, name, key and secret, each non-null.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public interface AppCredentials {

    /* 所属应用ID */
    @NotNull
    String getAppId();

    /* 所属应用名称 */
    @NotNull
    String getAppName();

    /* 所属应用KEY */
    @NotNull
    String getAppKey();

    /* 所属应用SECRET */
    @NotNull
    String getAppSecret();
}
