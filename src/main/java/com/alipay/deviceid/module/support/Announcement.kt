package com.alipay.deviceid.module.support

/**
 * One announcement shown by the notice cards: its title, its description and its detail link.
 */
data class Announcement(
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val link: String,
)
