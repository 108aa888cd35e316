/*
 * Callback that receives a result Bundle together with the key it arrived under.
 */
package com.alipay.deviceid.module.support;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface BundleResultListener {
    void onBundleResult(@NonNull String key, @NonNull Bundle bundle);
}
