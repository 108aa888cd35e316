package com.alipay.deviceid.module.support

/**
 * An Alipay identity verification's result: its status code ("4000", a failure, when the check
 * never ran), the certify id, passed (status 9000) and cancelled by the user (status 6001).
 */
class AlipayVerifyResult(certifyId: String, result: String = "4000") {
    @JvmField val resultStatus: String = result

    @JvmField val certifyId: String = certifyId

    @JvmField val isSuccess: Boolean = result == "9000"

    @JvmField val isCancelled: Boolean = result == "6001"
}
