package com.alipay.deviceid.module.support

import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

/**
 * A failed Glide load as its listener saw it.
 */
data class GlideLoadFailure<T>(
    @JvmField val exception: GlideException?,
    @JvmField val model: Any?,
    @JvmField val target: Target<T>,
    @JvmField val isFirstResource: Boolean,
)
