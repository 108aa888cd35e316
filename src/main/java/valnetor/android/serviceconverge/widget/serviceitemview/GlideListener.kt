/*
 * Adds Glide request listeners that pass only one outcome to a caller's block. listenFailed wraps
 * the failure arguments in a GlideLoadFailure, and listenReady wraps the success arguments in a
 * GlideLoadSuccess. Each listener returns false for the other outcome, so Glide handles that
 * outcome as it would without a listener. Both return the builder from addListener, so the calls
 * can be chained.
 */
package valnetor.android.serviceconverge.widget.serviceitemview

import com.alipay.deviceid.module.support.GlideLoadFailure
import com.alipay.deviceid.module.support.GlideLoadSuccess
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The Boolean returned by block is passed back unchanged as the result of onLoadFailed.
 */
fun <T> RequestBuilder<T>.listenFailed(block: (GlideLoadFailure<T>) -> Boolean): RequestBuilder<T> = addListener(object : RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean =
            block(GlideLoadFailure(e, model, target, isFirstResource))

    // Returning false lets Glide deliver the resource to the target as usual.
    override fun onResourceReady(resource: T, model: Any?, target: Target<T>, dataSource: DataSource, isFirstResource: Boolean) = false
})

/**
 * The Boolean returned by block is passed back unchanged as the result of onResourceReady.
 */
fun <T> RequestBuilder<T>.listenReady(block: (GlideLoadSuccess<T>) -> Boolean): RequestBuilder<T> = addListener(object : RequestListener<T> {
    override fun onResourceReady(resource: T, model: Any?, target: Target<T>, dataSource: DataSource, isFirstResource: Boolean): Boolean =
            block(GlideLoadSuccess(resource, model, target, dataSource, isFirstResource))

    // Returning false lets Glide run its normal failure handling.
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean) = false
})
