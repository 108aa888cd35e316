/*
 * Checks that text is a 1 followed by exactly ten digits; null gives false.
 */
package com.lanrelio.libs.android.support.utils

/** 手机号校验：1 开头的 11 位数字。 */
object MobileUtils {
    private val MOBILE = Regex("^1\\d{10}$")

    @JvmStatic
    fun isValidMobile(mobile: CharSequence?): Boolean = mobile != null && MOBILE.matches(mobile)
}
