package com.alipay.deviceid.module.support

/**
 * An Alipay identity verification's result: its status code (a; "4000", a failure, when the check
 * never ran), the certify id (b), passed (c, status 9000) and cancelled by the user (d, status 6001).
 */
class AlipayVerifyResult(certifyId: String, result: String = "4000") {
    @JvmField val a: String = result

    @JvmField val b: String = certifyId

    @JvmField val c: Boolean = result == "9000"

    @JvmField val d: Boolean = result == "6001"
}
