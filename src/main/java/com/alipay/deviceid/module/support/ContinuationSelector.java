/*
 * Abstract pair of operations: a predicate on a model, and a factory for continuations built from
 * a model.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public abstract class ContinuationSelector<F> {

    public abstract boolean select(F model);


    @NotNull
    public abstract kotlin.coroutines.Continuation[] createContinuations(Object model);
}
