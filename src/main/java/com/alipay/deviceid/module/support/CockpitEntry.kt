package com.alipay.deviceid.module.support

/**
 * The cockpit entry as the screens show it: its name [a], whether it needs a certified user [b],
 * and the page it opens [c].
 */
data class CockpitEntry(@JvmField val a: String, @JvmField val b: Boolean, @JvmField val c: String)
