/*
 * Static access to the scan service. Reading the Companion field in the static block initializes
 * ZBScanServiceProvider before getScanService delegates to its companion.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.scancode.ZBScanServiceProvider;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ScanServiceAccess
{
    static
    {
        ZBScanServiceProvider.Companion companion = ZBScanServiceProvider.Companion;
    }

    @JvmStatic
    @NotNull
    public static ZBScanServiceProvider getScanService()
    {
        return ZBScanServiceProvider.Companion.getProvider();
    }
}
