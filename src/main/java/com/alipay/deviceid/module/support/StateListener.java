/*
 * Receives non-null state updates; onReset is optional and does nothing unless overridden.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class StateListener<S> {
    public abstract void onUpdate(@NonNull S state);

    public void onReset() {}
}
