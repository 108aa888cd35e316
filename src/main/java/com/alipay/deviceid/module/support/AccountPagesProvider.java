/*
 * Gives Java code a static accessor for the AccountPages locator; the static block reads
 * AccountPages.Companion so that class is initialised as soon as this one is.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.account.facade.AccountPages;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AccountPagesProvider {

    static {
        // 触发 AccountPages 的类初始化
        AccountPages.Companion locator = AccountPages.Companion;
    }

    @JvmStatic
    @NotNull
    public static AccountPages getAccountPages() {
        return AccountPages.Companion.locate();
    }
}
