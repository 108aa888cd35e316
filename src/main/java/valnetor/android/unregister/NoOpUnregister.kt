package valnetor.android.unregister

import android.app.Activity
import com.alipay.deviceid.module.support.ao1
import com.alipay.deviceid.module.support.yx2

/**
 * Every query answers empty or false, and every action does nothing. h reports false at once, so
 * callers are not left waiting.
 */
object NoOpUnregister : yx2 {
    override fun g(): String = ""

    override fun b() {}

    override fun c(): String = ""

    override fun j() {}

    override fun f(activity: Activity) {}

    override fun e(activity: Activity, text: String) {}

    override fun d(): String = ""

    override fun a(): Boolean = false

    override fun k(): Boolean = false

    override fun h(callback: ao1<in Boolean>) {
        callback.h(false)
    }

    override fun i(): String = ""
}
