package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

/**
 * The link from a child to its parent job.
 */
public interface ParentLink {
    @NotNull
    kotlinx.coroutines.Job getParent();

    boolean childCancelled(@NotNull Throwable cause);
}
