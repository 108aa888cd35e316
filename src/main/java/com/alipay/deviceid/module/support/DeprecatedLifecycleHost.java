package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

/**
 * Deprecated. Implementations must return non-null from both methods.
 */
@Deprecated()
public interface DeprecatedLifecycleHost extends LifecycleHost {
@Override()

@NonNull() androidx.lifecycle.q getLifecycle();


@NonNull() androidx.lifecycle.v getLifecycleOwner();
}
