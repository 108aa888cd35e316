package com.alipay.deviceid.module.support

/**
 * A news group key of the service converge cards: its code, its title and its link.
 */
data class NewsGroupKey @JvmOverloads constructor(
    @JvmField val code: String,
    @JvmField val title: String,
    @JvmField val link: String? = null,
)
