/*
 * Turns a WeChat SDK response into the outcome of the suspended payByWechat call.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.pay

import com.alipay.deviceid.module.support.PayFeature
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import valnetor.android.sdk.wechat.opensdk.WechatAPI
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class WechatPayResponseListener(
    private val cont: Continuation<WebResult.Outcome>
) : WechatAPI.ResponseCallback {
    override fun onResponse(baseResp: BaseResp) {
        // Responses that are not a PayResp are ignored and leave the coroutine suspended.
        if (baseResp !is PayResp) return
        val code = baseResp.errCode.toString()
        // errCode -2 becomes Idle; every other code, success or error, is wrapped together with
        // errStr and returnKey in a WechatPayResult.
        if (code == "-2") {
            cont.resume(WebResult.Idle)
        } else {
            val result = PayFeature.WechatPayResult(
                code,
                baseResp.errStr,
                baseResp.returnKey
            )
            cont.resume(result)
        }
    }
}
