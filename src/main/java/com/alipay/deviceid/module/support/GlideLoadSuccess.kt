package com.alipay.deviceid.module.support

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

/**
 * A finished Glide load as its listener saw it.
 */
data class GlideLoadSuccess<T>(
    @JvmField val a: T,
    @JvmField val b: Any?,
    @JvmField val c: Target<T>,
    @JvmField val d: DataSource,
    @JvmField val e: Boolean,
)
