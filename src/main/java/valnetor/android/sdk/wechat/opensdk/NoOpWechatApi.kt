/*
 * Provides a WechatAPI that does nothing. Each query returns false, 0 or an empty app id, and
 * detach and unregisterApp have no effect, so callers can hold it instead of null.
 */
package valnetor.android.sdk.wechat.opensdk

import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信无效 api，适用于“null 对象”模式。
 */
internal object NoOpWechatApi : WechatAPI {
    override fun openWxApp(): Boolean = false
    override fun isWxAppInstalled(): Boolean = installed
    override fun detach() {}
    override fun getAppId(): String = appId
    override fun handleDefaultIntent(intent: Intent?): Boolean = false
    override fun registerWithSupportType(appSupportContentType: Long): Boolean = false
    override fun getSupportApiLevel(): Int = supportApiLevel
    override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler): Boolean = false
    override fun sendReqWithCallback(
        req: BaseReq,
        callback: WechatAPI.ResponseCallback?
    ): Boolean = false


    override fun sendResp(resp: BaseResp): Boolean = false
    override fun unregisterApp() {}

    /**
     * These constants back isWxAppInstalled, getSupportApiLevel and getAppId.
     */
    private const val installed = false
    private const val supportApiLevel = 0
    private const val appId = ""
}
