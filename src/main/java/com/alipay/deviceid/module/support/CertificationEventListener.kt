package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.certification.facade.CertificationResult

/**
 * Events of the certification screens: a message or event name, the way list opened,
 * the result of a certification, the information page's button.
 */
interface CertificationEventListener {
    fun onEvent(message: String)

    fun onRealNameListShown()

    fun onCertificationResult(result: CertificationResult)

    fun onInformationButtonClicked()
}
