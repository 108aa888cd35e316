/*
 * Holds the name of the system property that kotlinx.coroutines reads to cap IO dispatcher
 * parallelism.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public final class IoDispatcherConfig {
    @NotNull
    public static final String IO_PARALLELISM_PROPERTY = "kotlinx.coroutines.io.parallelism";
}
