/*
 * Three-argument function returning a non-null result that may throw checked exceptions.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;

public interface TriFunction<T1, T2, T3, R>
{

    @NonNull
    R apply( @NonNull T1 t1 , @NonNull T2 t2 , @NonNull T3 t3 )
            throws Exception;
}
