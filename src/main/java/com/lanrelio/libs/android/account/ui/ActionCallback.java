package com.lanrelio.libs.android.account.ui;

import com.alipay.deviceid.module.support.Function0;

import kotlin.l0;

import org.jetbrains.annotations.NotNull;

/**
 * A single hook: implementers receive a no-argument function, cb.
 */
interface ActionCallback {
    void onReady(@NotNull Function0<l0> cb);
}
