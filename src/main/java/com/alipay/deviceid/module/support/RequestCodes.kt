package com.alipay.deviceid.module.support

import java.util.concurrent.atomic.AtomicInteger

/**
 * Request codes for permission and activity-result requests; they fit in the 16 bits that
 * fragments allow.
 */
object RequestCodes {
    private val counter = AtomicInteger(1)

    /** A new request code. */
    @JvmStatic
    fun next(): Int = counter.getAndIncrement() and 0xFFFF

    /** A new request code that none of [used] holds. */
    @JvmStatic
    fun nextExcept(used: Collection<Int>): Int {
        var code = next()
        while (code in used) code = next()
        return code
    }
}
