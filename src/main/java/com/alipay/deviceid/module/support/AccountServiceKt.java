/*
 * Exposes a static getAccountService that returns whatever AccountService.Companion.locate()
 * yields; the static block only reads the companion field.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.account.facade.AccountService;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AccountServiceKt{ static {
 AccountService.Companion companion = AccountService.Companion;
}

@JvmStatic()
@NotNull()

 static public AccountService getAccountService(){return AccountService.Companion.locate();
}

}
