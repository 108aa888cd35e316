/*
 * Exposes a list of entries together with a separate count.
 */
package com.alipay.deviceid.module.support;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface EntryHolder<T> {
    @NotNull
    List<EntryItem<T>> getEntries();

    int getEntryCount();
}
