/*
 * Default CertificationConfig.eventListener: all four listener methods have empty bodies, so any
 * event reported before a real listener is set is dropped.
 */
package com.lanrelio.libs.android.certification.facade

import com.alipay.deviceid.module.support.CertificationEventListener

/**
 * Listener that ignores every event.
 */
object EmptyEventListener: CertificationEventListener {

    override fun onEvent(message: String) {

    }

    override fun onRealNameListShown() {

    }

    override fun onCertificationResult(result: CertificationResult) {

    }

    override fun onInformationButtonClicked() {

    }
}
