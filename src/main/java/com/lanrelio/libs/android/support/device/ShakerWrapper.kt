/*
 * Keeps an older shake API by wrapping one Shaker, built at construction, together with a nested
 * builder that fills a Shaker.ShakeParams. Callers configure ShakeParams through chained calls and
 * then hand it to start, which passes the inner params to the Shaker. cancel2 and isShaking2 act
 * on that same Shaker instance.
 */
package com.lanrelio.libs.android.support.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.Action
import valnetor.android.util.Shaker

/**
 * 由于兼容包名的变更引用
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("Shaker(LifecycleOwner)", imports = arrayOf("valnetor.android.util.Shaker"))
)
/**
 * A null lifecycle makes Shaker receive null; otherwise it gets a LifecycleOwner that returns the
 * given object.
 */
class ShakerWrapper @JvmOverloads constructor(lifecycle: Lifecycle? = null) {

    // Assigned only in init and never replaced, so start, cancel2 and isShaking2 always address
    // one Shaker.
    private val shaker: Shaker

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("Shaker.ShakeParams", imports = arrayOf("valnetor.android.util.Shaker"))
    )
    class ShakeParams {

        // Every builder call writes into this one object, and start hands this field to the
        // Shaker.
        internal val shakeParams = Shaker.ShakeParams()

        fun addStartCallback(callback: () -> Unit): ShakeParams {
            shakeParams.setOnInactive(callback)
            return this
        }

        // Adapts the Action through its invoke reference into a no-argument function and reuses
        // addStartCallback, so both the callback form and the listener form reach setOnInactive;
        // the shake and stop listeners below follow the same pattern with their own setters.
        fun addStartListener(listener: Action): ShakeParams {
            return addStartCallback(listener::invoke)
        }

        fun addShakeCallback(callback: () -> Unit): ShakeParams {
            shakeParams.setOnUnavailable(callback)
            return this
        }

        fun addShakeListener(listener: Action): ShakeParams {
            return addShakeCallback(listener::invoke)
        }

        fun addStopCallback(callback: () -> Unit): ShakeParams {
            shakeParams.setOnShake(callback)
            return this
        }

        fun addStopListener(listener: Action): ShakeParams {
            return addStopCallback(listener::invoke)
        }

        fun setTimeout(timeout: Long): ShakeParams {
            shakeParams.setTimeout(timeout)
            return this
        }

        fun setTimes(times: Int): ShakeParams {
            shakeParams.withThreshold(times)
            return this
        }

        fun setEnabled(enabled: Boolean): ShakeParams {
            shakeParams.setVibrate(enabled)
            return this
        }
    }

    init {
        shaker = Shaker(lifecycle?.let { LifecycleOwner { it } })
    }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("cancel()", imports = arrayOf("valnetor.android.util.Shaker"))
    )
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
