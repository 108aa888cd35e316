package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

public final class LifecycleOwnerKt {
    /**
     * Obtains the lifecycle of this lifecycle owner.
     */
    @NonNull
    public static androidx.lifecycle.Lifecycle getLifecycle(DeprecatedLifecycleHost $this$lifecycle) {
        // Delegates straight to the host each call; nothing is cached here.
        return $this$lifecycle.getLifecycle();
    }
}
