/*
 * A process-wide concurrent map from mobile number to flag; a later call for the same number
 * replaces the earlier flag.
 */
package com.alipay.deviceid.module.support

import java.util.concurrent.ConcurrentHashMap

/** 记下某手机号登录时是否还要核对身份证：核对通过后以 setRequired(false, 手机号) 记下。 */
object IdCardCheckRegistry {
    private val required = ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun setRequired(checkRequired: Boolean, mobile: String) {
        required[mobile] = checkRequired
    }
}
