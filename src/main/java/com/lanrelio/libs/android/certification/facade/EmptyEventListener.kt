package com.lanrelio.libs.android.certification.facade

import com.alipay.deviceid.module.support.CertificationEventListener

/**
 * Listener that ignores every event.
 */
object EmptyEventListener: CertificationEventListener {

    /**
     * Messages are dropped; nothing is logged or shown.
     */
    override fun a(message: String) {

    }

    override fun b() {

    }

    override fun c(result: CertificationResult) {

    }

    override fun d() {

    }
}
