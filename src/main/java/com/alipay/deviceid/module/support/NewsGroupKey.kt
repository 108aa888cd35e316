package com.alipay.deviceid.module.support

/**
 * A news group key of the service converge cards: a is its code, b its title, c its link.
 */
data class NewsGroupKey @JvmOverloads constructor(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: String? = null,
)
