package com.alipay.deviceid.module.support

import android.view.View
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import valnetor.android.logger.Logger

/**
 * Traces each stage a service converge style goes through with the view it made.
 */
internal object ServiceConvergeStyleTracer {
    @JvmStatic
    fun trace(style: ServiceConvergeStyle, view: View, stage: String) {
        Logger.verboseLazy { "${style.javaClass.simpleName} $stage -> ${view.javaClass.simpleName}" }
    }
}
