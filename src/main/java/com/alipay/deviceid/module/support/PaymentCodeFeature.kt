package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.fileFactory: shows the payment QR code
 * for a token.
 */
interface PaymentCodeFeature : WebResult {
    suspend fun showPaymentCode(token: String?): WebResult.Outcome
}
