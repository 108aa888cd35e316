package com.alipay.deviceid.module.support

import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

/**
 * A failed Glide load as its listener saw it.
 */
data class GlideLoadFailure<T>(
    @JvmField val a: GlideException?,
    @JvmField val b: Any?,
    @JvmField val c: Target<T>,
    @JvmField val d: Boolean,
)
