package com.lanrelio.libs.android.support.device

import androidx.lifecycle.q
import com.alipay.deviceid.module.support.LifecycleHost
import com.alipay.deviceid.module.support.ShakeCallback
import valnetor.android.util.Shaker

/**
 * 由于兼容包名的变更引用
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("Shaker(LifecycleOwner)", imports = arrayOf("valnetor.android.util.Shaker"))
)
/**
 * A null lifecycle makes Shaker receive null; otherwise it gets a LifecycleHost that returns the
 * given object.
 */
class ShakerWrapper @JvmOverloads constructor(lifecycle: q? = null) {

    private val shaker: Shaker

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("Shaker.ShakeParams", imports = arrayOf("valnetor.android.util.Shaker"))
    )
    // Builder whose setters write straight into one shared Shaker.ShakeParams and return this for
    // chaining.
    class ShakeParams {

        // Internal so that only start() in this module passes it on to Shaker.
        internal val shakeParams = Shaker.ShakeParams()

        fun addStartCallback(callback: () -> Unit): ShakeParams {
            shakeParams.onInactive = callback
            return this
        }

        fun addStartListener(listener: ShakeCallback): ShakeParams {
            // Listener variants forward to the lambda setters; each setter replaces the earlier
            // callback instead of adding one.
            return addStartCallback(listener::invoke)
        }

        fun addShakeCallback(callback: () -> Unit): ShakeParams {
            shakeParams.onUnavailable = callback
            return this
        }

        fun addShakeListener(listener: ShakeCallback): ShakeParams {
            return addShakeCallback(listener::invoke)
        }

        fun addStopCallback(callback: () -> Unit): ShakeParams {
            shakeParams.onShake = callback
            return this
        }

        fun addStopListener(listener: ShakeCallback): ShakeParams {
            return addStopCallback(listener::invoke)
        }

        fun setTimeout(timeout: Long): ShakeParams {
            shakeParams.timeout = timeout
            return this
        }

        fun setTimes(times: Int): ShakeParams {
            // The count goes through withThreshold, not a plain field.
            shakeParams.withThreshold(times)
            return this
        }

        fun setEnabled(enabled: Boolean): ShakeParams {
            shakeParams.vibrate = enabled
            return this
        }
    }

    init {
        shaker = Shaker(lifecycle?.let { LifecycleHost { it } })
    }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("cancel()", imports = arrayOf("valnetor.android.util.Shaker"))
    )
    // The odd name stays as is; it only stops the shaker.
    fun cancel2() {
        shaker.stop()
    }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("isShaking()", imports = arrayOf("valnetor.android.util.Shaker"))
    )
    fun isShaking2(): Boolean {
        return shaker.isRunning
    }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("start", imports = arrayOf("valnetor.android.util.Shaker"))
    )
    fun start(params: ShakeParams) {
        shaker.start(params.shakeParams)
    }
}
