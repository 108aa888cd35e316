package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.account.facade.AccountPages

/**
 * Real-name certification of the logged-in user.
 */
object CertificationHelper {
    /** Opens the certification pages again, so the user can certify (anew). */
    fun resetCertification() {
        AccountPages.locate().observeVerified()
    }
}
