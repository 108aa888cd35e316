package com.alipay.deviceid.module.support

/**
 * One announcement shown by the notice cards: a its title, b its description, c its detail link.
 */
data class Announcement(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: String,
)
