package com.alipay.deviceid.module.support

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener built from two blocks: onReady runs when the resource is ready, onFailed when
 * the load fails. Each block's result is the listener's result (true: handled, Glide sets nothing).
 */
class GlideRequestListener<T> : RequestListener<T> {
    private var readyBlock: () -> Boolean = { false }
    private var failedBlock: () -> Boolean = { false }

    fun onReady(block: () -> Boolean): GlideRequestListener<T> = apply { readyBlock = block }

    fun onFailed(block: () -> Boolean): GlideRequestListener<T> = apply { failedBlock = block }

    override fun onResourceReady(
        resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean = readyBlock()

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean
    ): Boolean = failedBlock()
}
