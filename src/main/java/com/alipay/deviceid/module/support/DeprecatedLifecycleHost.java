/*
 * Deprecated LifecycleOwner variant that must also supply a LifecycleOwner; both getters are
 * declared non-null.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

@Deprecated()
public interface DeprecatedLifecycleHost extends androidx.lifecycle.LifecycleOwner {
@Override()

@NonNull() androidx.lifecycle.Lifecycle getLifecycle();


@NonNull() androidx.lifecycle.LifecycleOwner getLifecycleOwner();
}
