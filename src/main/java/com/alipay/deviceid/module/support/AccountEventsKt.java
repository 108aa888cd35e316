/*
 * Exposes a static accessor for the AccountEvents instance located through its companion object.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.account.facade.AccountEvents;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AccountEventsKt {
    static {
        // Reading the static Companion field initializes AccountEvents when this class loads.
        AccountEvents.Companion companion = AccountEvents.Companion;
    }

    @NotNull
    @JvmStatic
    public static final AccountEvents getAccountEvents() {
        return AccountEvents.Companion.locate();
    }
}
