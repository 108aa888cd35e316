/*
 * Compares two collections by size and mutual containment, treating two nulls as equal.
 */
package com.alipay.deviceid.module.support;

import java.util.Collection;

public final class CollectionUtils {
    public static final boolean equalContents(Collection<?> collection, Collection<?> collection2) {
        return haveSameElements(collection, collection2);
    }

    private static final <T> boolean haveSameElements(Collection<? extends T> collection, Collection<? extends T> collection2) {
        if (collection == null) {
            return collection2 == null;
        } else {
            Integer size = collection.size();
            if (collection2 == null) {
                size = null;
            }

            // One null side gives false. Otherwise sizes must match and each must contain all of
            // the other. Counts per element are not compared: [a,a,b] and [a,b,b] both have size 3
            // and contain each other, so the result is true.
            return size == null ? false : (size.intValue() != collection2.size() ? false : collection.containsAll(collection2) && collection2.containsAll(collection));
        }
    }
}
