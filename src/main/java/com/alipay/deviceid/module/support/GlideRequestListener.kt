package com.alipay.deviceid.module.support

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener built from two blocks: d runs when the resource is ready, a when the load
 * fails. Each block's result is the listener's result (true: handled, Glide sets nothing).
 */
class GlideRequestListener<T> : RequestListener<T> {
    private var onReady: () -> Boolean = { false }
    private var onFailed: () -> Boolean = { false }

    fun d(block: () -> Boolean): GlideRequestListener<T> = apply { onReady = block }

    fun a(block: () -> Boolean): GlideRequestListener<T> = apply { onFailed = block }

    override fun onResourceReady(
        resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean = onReady()

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean
    ): Boolean = onFailed()
}
