/*
 * Looks up AppCredentials, either as the current list or as a single entry found by service type.
 */
package com.alipay.deviceid.module.support;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemRegistry {
    @NotNull
    List<AppCredentials> getCurrent();

    @NotNull
    AppCredentials findByName(@NotNull String serviceType);
}
