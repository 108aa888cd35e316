package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.certification.facade.CertificationConfig

/**
 * Starts real-name certification: the host's certification callback (CertificationConfig.callback)
 * leads the user to the step their certification stands at.
 */
object CertificationStarter {
    @JvmStatic
    fun start() = CertificationConfig.callback.onComplete()
}
