/*
 * Main-thread callback that receives a fragment together with its FragmentManager, both annotated
 * non-null.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentReadyListener {
    @MainThread
    void onFragmentReady(@NonNull FragmentManager fm, @NonNull Fragment f);
}
