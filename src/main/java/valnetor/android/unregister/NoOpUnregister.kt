package valnetor.android.unregister

import android.app.Activity
import com.alipay.deviceid.module.support.DataCallback
import com.alipay.deviceid.module.support.UnregisterAccountBridge

/**
 * Every query answers empty or false, and every action does nothing. h reports false at once, so
 * callers are not left waiting.
 */
object NoOpUnregister : UnregisterAccountBridge {
    override fun g(): String = ""

    override fun b() {}

    override fun c(): String = ""

    override fun j() {}

    override fun f(activity: Activity) {}

    override fun e(activity: Activity, text: String) {}

    override fun d(): String = ""

    override fun a(): Boolean = false

    override fun k(): Boolean = false

    override fun h(callback: DataCallback<in Boolean>) {
        callback.invoke(false)
    }

    override fun i(): String = ""
}
