package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.certification.facade.CertificationResult

/**
 * Events of the certification screens: a message or event name (a), the way list opened (b),
 * the result of a certification (c), the information page's button (d).
 */
interface CertificationEventListener {
    fun a(message: String)

    fun b()

    fun c(result: CertificationResult)

    fun d()
}
