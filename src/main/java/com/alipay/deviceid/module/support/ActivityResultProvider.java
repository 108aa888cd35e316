/*
 * Supplies a non-null ActivityResultRegistry through a single getter.
 */
package com.alipay.deviceid.module.support;

import androidx.activity.result.ActivityResultRegistry;
import androidx.annotation.NonNull;

public interface ActivityResultProvider {

    @NonNull
    ActivityResultRegistry getActivityResultRegistry();
}
