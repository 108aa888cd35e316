package com.lanrelio.libs.android.certification.facade

import com.alipay.deviceid.module.support.i92
import com.alipay.deviceid.module.support.qv
import com.alipay.deviceid.module.support.tv
import androidx.core.util.Consumer

/**
 * Services used by the certification module; each starts as a no-op implementation.
 */
object CertificationConfig {

    /**
     * Each service starts as a no-op so the module runs before configure is called.
     */
    @JvmStatic
    var authProvider: tv = EmptyUserService

    @JvmStatic
    var eventListener: qv = EmptyEventListener

    @JvmStatic
    var callback: CertificationCallback = EmptyCallback

    @JvmStatic
    var faceService: i92 = EmptyFaceService

    /**
     * Runs the block against this object, so callers can replace any service in one place.
     */
    @JvmStatic
    fun configure(block: Consumer<CertificationConfig>) {
        block.accept(this)
    }
}
