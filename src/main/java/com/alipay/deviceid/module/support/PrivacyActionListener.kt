package com.alipay.deviceid.module.support

/**
 * The answers of the privacy agreement dialog (PrivacyPolicyDialog.setPrivacyListener).
 */
interface PrivacyActionListener {
    /** The user agreed. */
    fun saveAgreedVersion()

    /** The user declined. */
    fun onPrivacyDeclined()

    /** The user tapped link "1" (privacy policy) or "2" (user agreement). */
    fun onAgreementTypeSelected(type: String)
}
