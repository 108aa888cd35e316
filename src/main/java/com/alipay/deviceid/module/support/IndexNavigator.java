/*
 * Index navigation contract: previous, next and last lookups, item counting, and a nullable
 * current object.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.Nullable;

public interface IndexNavigator {

    int findLast(int index);

    int findNext(int index);

    int countItems(int index);

    @Nullable
    Object getCurrent();

    int findPrevious(int index);
}
