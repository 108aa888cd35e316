/*
 * Static accessor that returns the manager obtained from ServiceConvergeStyleManager's companion,
 * adding no state of its own.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ServiceStyleHolder {

    @JvmStatic
    @NotNull
    public static ServiceConvergeStyleManager getStyleManager() {
        return ServiceConvergeStyleManager.Companion.getManager();
    }
}
