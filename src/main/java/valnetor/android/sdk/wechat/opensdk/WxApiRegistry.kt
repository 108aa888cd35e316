/*
 * Tracks the single current WeChat registration and keeps it alive. register clears any previous
 * registration, registers the app id and listens for WeChat's refresh broadcast, and that receiver
 * registers the stored app again. unregister undoes both steps.
 */
package valnetor.android.sdk.wechat.opensdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tencent.mm.opensdk.openapi.IWXAPI
import valnetor.android.util.AppContext

internal object WxApiRegistry {
    private val appContext = AppContext.application

    private var registration: Registered? = null

    private data class Registered(val wxapi: IWXAPI, val appId: String, val appSupportContentType: Long)


    fun register(wxApi: IWXAPI, appId: String, appSupportContentType: Long = 0) {

        /**
         * The same IWXAPI and app id count as already registered, even if only the support type
         * has changed.
         */
        if (registration?.wxapi == wxApi && registration?.appId == appId) {
            return
        }

        unregister()

        wxApi.registerApp(appId, appSupportContentType)


        /**
         * A failure to register the receiver is swallowed, and the registration is still recorded,
         * just without refresh handling.
         */
        try {
            appContext.registerReceiver(refreshReceiver, IntentFilter(INTENT_ACTION_REFRESH_APP))
        } catch (err: Throwable) {
            // ignored
        }

        registration = Registered(wxApi, appId, appSupportContentType)


    }

    /**
     * 请求微信注销我们的应用
     *
     * 如果已注册，则取消与微信的应用关联，并且取消注册刷新回调
     */
    fun unregister() {
        val reg = registration ?: return
        reg.wxapi.unregisterApp()
        registration = null
        // unregisterReceiver throws if the receiver was never registered, and that error is
        // swallowed here.
        try {
            appContext.unregisterReceiver(refreshReceiver)
        } catch (err: Throwable) {
            // ignored
        }
    }

    private const val INTENT_ACTION_REFRESH_APP =
        "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"

    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val reg = registration ?: return
            // Re-registers with the app id and the support type given to register.
            reg.wxapi.registerApp(reg.appId, reg.appSupportContentType)
        }
    }

}
