package com.alipay.deviceid.module.support

/**
 * A city as the roaming code names it: its province, its name and its area code.
 */
data class RoamingCity(@JvmField val province: String, @JvmField val name: String, @JvmField val adCode: String)
