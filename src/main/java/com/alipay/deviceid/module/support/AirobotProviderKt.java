/*
 * Exposes the shared AirobotServiceProvider through a static Java entry point that forwards to the
 * provider's companion object.
 */
package com.alipay.deviceid.module.support;

import com.bratetra.ui.AirobotServiceProvider;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AirobotProviderKt {
    static {
        // Reading the companion makes AirobotServiceProvider initialize together with this class.
        AirobotServiceProvider.Companion companion = AirobotServiceProvider.Companion;
    }

    @JvmStatic
    @NotNull
    public static AirobotServiceProvider getProvider() {
        // Each call goes to the companion; nothing is cached in this class.
        return AirobotServiceProvider.Companion.getProvider();
    }
}
