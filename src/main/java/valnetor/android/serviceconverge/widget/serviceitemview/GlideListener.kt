package valnetor.android.serviceconverge.widget.serviceitemview

import com.alipay.deviceid.module.support.e52
import com.alipay.deviceid.module.support.j52
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The Boolean returned by block is passed back unchanged as the result of b.
 */
fun <T> RequestBuilder<T>.listenFailed(block: (e52<T>) -> Boolean): RequestBuilder<T> = addListener(object : RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean =
            block(e52(e, model, target, isFirstResource))

    override fun onResourceReady(resource: T, model: Any?, target: Target<T>, dataSource: DataSource, isFirstResource: Boolean) = false
})

/**
 * The Boolean returned by block is passed back unchanged as the result of c.
 */
fun <T> RequestBuilder<T>.listenReady(block: (j52<T>) -> Boolean): RequestBuilder<T> = addListener(object : RequestListener<T> {
    override fun onResourceReady(resource: T, model: Any?, target: Target<T>, dataSource: DataSource, isFirstResource: Boolean): Boolean =
            block(j52(resource, model, target, dataSource, isFirstResource))

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean) = false
})
