package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.main.services.allservice.AllServiceFragment;

public final class ServiceAccessChecker {

    /**
     * Always allows access; the view model is not read.
     */
    public static boolean isAllowed(AllServiceFragment.AccountViewModel accountViewModel) {
        return true;
    }

}
