package valnetor.android.serviceconverge.widget.serviceitemview

import com.alipay.deviceid.module.support.e52
import com.alipay.deviceid.module.support.ij0
import com.alipay.deviceid.module.support.j52
import com.alipay.deviceid.module.support.vr2
import com.alipay.deviceid.module.support.yl2
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * The Boolean returned by block is passed back unchanged as the result of b.
 */
fun <T> RequestBuilder<T>.listenFailed(block: ij0<in e52<T>, Boolean>): RequestBuilder<T> = Y0(object : yl2<T> {
    override fun b(e: GlideException?, model: Any?, target: vr2<T>, isFirstResource: Boolean): Boolean =
            block.h(e52(e, model, target, isFirstResource))
})

/**
 * The Boolean returned by block is passed back unchanged as the result of c.
 */
fun <T> RequestBuilder<T>.listenReady(block: ij0<in j52<T>, Boolean>): RequestBuilder<T> = Y0(object : yl2<T> {
    override fun c(resource: T, model: Any?, target: vr2<T>, dataSource: DataSource, isFirstResource: Boolean): Boolean =
            block.h(j52(resource, model, target, dataSource, isFirstResource))
})
