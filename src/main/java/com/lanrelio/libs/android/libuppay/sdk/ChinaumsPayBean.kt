/*
 * Carries a payment outcome code and its description to the registered payment callback.
 */
package com.lanrelio.libs.android.libuppay.sdk

import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class ChinaumsPayBean(
    //ErrorCode
    @JvmField val errorCode: Int = -1,
    // error detail
    @JvmField val desc: String?
)
