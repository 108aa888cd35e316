package com.alipay.deviceid.module.support

/**
 * A city as the roaming code names it: province [a], city name [b] and its area code [c].
 */
data class RoamingCity(@JvmField val a: String, @JvmField val b: String, @JvmField val c: String)
