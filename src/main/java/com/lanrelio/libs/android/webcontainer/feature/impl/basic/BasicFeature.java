/*
 * Provides the device id feature by asking the statistics helper for the id of the application
 * that AppFacade returns.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.basic;

import android.app.Application;

import com.alipay.deviceid.module.support.DeviceIdFeature;
import com.lanrelio.apps.android.lib.statistics.UmengStatistics;
import com.lanrelio.libs.android.support.AppFacade;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public final class BasicFeature implements DeviceIdFeature {

    public static final BasicFeature INSTANCE = new BasicFeature();

    private BasicFeature() {
    }

    private Application getApplication() {
        return AppFacade.getApplication();
    }

    @Override
    public @Nullable Object fetchDeviceId(@NotNull Continuation<? super String> completion) {
        // Returns the helper's value directly as the immediate result, without suspending the
        // caller.
        return UmengStatistics.INSTANCE.getDeviceId(getApplication());
    }
}
