/*
 * Exposes a non-null set of Glide RequestManager instances to callers.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

import java.util.Set;

public interface RequestManagerProvider {

    @NonNull
    Set<com.bumptech.glide.RequestManager> getRequestManagers();
}
