/*
 * Two-argument predicate over a parent and a child that may throw checked exceptions.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;

public interface ThrowingBiPredicate<T1, T2>
{
    boolean test( @NonNull T1 parent , @NonNull T2 child )
            throws Exception;
}
