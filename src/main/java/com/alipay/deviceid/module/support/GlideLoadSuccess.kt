package com.alipay.deviceid.module.support

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

/**
 * A finished Glide load as its listener saw it.
 */
data class GlideLoadSuccess<T>(
    @JvmField val resource: T,
    @JvmField val model: Any?,
    @JvmField val target: Target<T>,
    @JvmField val dataSource: DataSource,
    @JvmField val isFirstResource: Boolean,
)
