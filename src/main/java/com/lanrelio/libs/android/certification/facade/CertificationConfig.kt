/*
 * Holds the four services the certification module calls, as mutable static properties that Java
 * code can read and set directly. configure runs a Consumer against this same singleton, so all
 * four services can be replaced in one block.
 */
package com.lanrelio.libs.android.certification.facade

import com.alipay.deviceid.module.support.FaceCertificationService
import com.alipay.deviceid.module.support.CertificationEventListener
import com.alipay.deviceid.module.support.CertificationAccountService
import androidx.core.util.Consumer

/**
 * Services used by the certification module; each starts as a no-op implementation.
 */
object CertificationConfig {

    @JvmStatic
    var authProvider: CertificationAccountService = EmptyUserService

    @JvmStatic
    var eventListener: CertificationEventListener = EmptyEventListener

    @JvmStatic
    var callback: CertificationCallback = EmptyCallback

    @JvmStatic
    var faceService: FaceCertificationService = EmptyFaceService

    @JvmStatic
    fun configure(block: Consumer<CertificationConfig>) {
        block.accept(this)
    }
}
