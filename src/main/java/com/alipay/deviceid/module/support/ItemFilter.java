package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

/**
 * Decides whether an item is accepted or rejected.
 */
public interface ItemFilter {
    /**
     * @return true if the item is accepted
     */
    boolean matches(@NotNull Object message);
}
