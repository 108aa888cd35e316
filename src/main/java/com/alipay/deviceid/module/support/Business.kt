package com.alipay.deviceid.module.support

/**
 * One business card of the service converge cards, with its link.
 */
data class Business @JvmOverloads constructor(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val link: String = "",
)
