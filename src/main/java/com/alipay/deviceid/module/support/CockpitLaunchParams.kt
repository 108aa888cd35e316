package com.alipay.deviceid.module.support

/**
 * What the cockpit screen opens: its name [a] and page url [b].
 */
data class CockpitLaunchParams(@JvmField val a: String, @JvmField val b: String)
