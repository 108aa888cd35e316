/*
 * Access check that returns true for any account view model, including null.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.account.viewmodel.AccountViewModel;

public final class ServiceAccessChecker {

    public static boolean isAllowed(AccountViewModel accountViewModel) {
        return true;
    }

}
