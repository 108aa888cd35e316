/*
 * Static facade with no state of its own. Each getter forwards to AlipaySdk.Companion to obtain an
 * auth or pay task, either without an Activity or for a given one.
 */
package com.alipay.deviceid.module.support;

import android.app.Activity;

import valnetor.android.sdk.alipay.alipaysdk.AlipayAuthTask;
import valnetor.android.sdk.alipay.alipaysdk.AlipayPayTask;
import valnetor.android.sdk.alipay.alipaysdk.AlipaySdk;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AlipayTasks {

    public static boolean isEnabled() {
        // Returns exactly the SDK companion's isSandbox result.
        return AlipaySdk.Companion.isSandbox();
    }

    /**
     * 支付宝认证任务代理
     */
    @JvmStatic
    @NotNull
    public static final AlipayAuthTask getAuthTask() {
        return AlipaySdk.Companion.createAuthTask();
    }

    /**
     * Same as getAuthTask except that the companion receives the given Activity.
     */
    @JvmStatic
    @NotNull
    public static final AlipayAuthTask getAuthTaskFor(@NotNull Activity context) {
        return AlipaySdk.Companion.createAuthTaskFor(context);
    }

    @JvmStatic
    @NotNull
    public static final AlipayPayTask getPayTask() {
        return AlipaySdk.Companion.createPayTask();
    }

    @JvmStatic
    @NotNull
    public static final AlipayPayTask getPayTaskFor(@NotNull Activity context) {
        return AlipaySdk.Companion.createPayTaskFor(context);
    }
}
