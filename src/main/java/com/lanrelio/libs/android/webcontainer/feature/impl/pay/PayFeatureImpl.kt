/*
 * Runs the web container's payment requests by starting a channel's pay flow on the host activity
 * and suspending until its result arrives. The callback classes (UnionPayCallback,
 * UnionPayQueryCallback, ChinaumsPayResultListener, WechatPayResponseListener) turn SDK codes into
 * PayResult codes "0", "1" or "-2", and each method here maps those to WebResult Success, Failure
 * or Idle. Alipay instead awaits paySuspend directly and returns its raw status. The UnionPay
 * payment and the order query send their request first and then register a callback with
 * ChinaumsPayDispatcher to receive the result.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.pay

import com.alipay.deviceid.module.support.ChinaumsPayRequest
import com.alipay.deviceid.module.support.PayFeature
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.tencent.mm.opensdk.modelpay.PayReq
import com.unionpay.UPPayAssistEx
import com.lanrelio.libs.android.libuppay.sdk.ChinaumsPayDispatcher
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import valnetor.android.sdk.alipay.alipaysdk.AlipaySdk
import valnetor.android.sdk.wechat.opensdk.WechatAPI
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject

class PayFeatureImpl : PayFeature {
    private val webContainer: WebContainer3
    private val wxAppId: String
    private var pendingContinuation: Continuation<PayFeature.PayResult>? = null

    /**
     * An empty WeChat app id makes payByWechat fall back to the default app id and signature.
     */
    public constructor(webContainer: WebContainer3) : this(webContainer, "")

    public constructor(webContainer: WebContainer3, wxAppId: String) : super() {
        this.webContainer = webContainer
        this.wxAppId = wxAppId
    }

    override suspend fun payByUnionPay(json: String): WebResult.Outcome {
        // A continuation still held here is resumed as cancelled ("-2") and dropped, so an earlier
        // waiting caller is released before a new payment starts.
        if (pendingContinuation != null) {
            pendingContinuation?.resume(PayFeature.PayResult("-2", "用户取消了支付"))
            pendingContinuation = null
        }
        // If "tn" is missing or the JSON is malformed, the exception is logged and the call fails
        // without starting the pay UI.
        var tn: String? = "空"
        try {
            tn = JSONObject(json).getString("tn")
        } catch (e: JSONException) {
            e.printStackTrace()
            return WebResult.Failure("支付参数错误")
        }
        // The pay UI is launched first; the result comes back later through ChinaumsPayDispatcher,
        // whose registered callback resumes the coroutine below.
        UPPayAssistEx.startPay(webContainer.host.activity, null, null, tn, "00")
        val result = suspendCoroutine<PayFeature.PayResult> {
            ChinaumsPayDispatcher.registerCallback(UnionPayCallback(it))
        }
        // "-2" (cancel, or any errorCode other than 200 or 201 in UnionPayCallback) becomes Idle,
        // "1" becomes Failure, and anything else, in practice "0", becomes Success.
        return if (result.code == "-2") {
            // 用户取消了支付
            WebResult.Idle
        } else if (result.code == "1") {
            // 支付失败
            WebResult.Failure("支付失败")
        } else {
            // 成功
            WebResult.Success("支付成功")
        }
    }

    override suspend fun payByAlipay(orderInfo: String): WebResult.Outcome {
        // The flow only continues when AlipaySdk.isSandbox() returns true; otherwise the channel
        // is reported as unavailable.
        if (!AlipaySdk.isSandbox()) {
            return WebResult.Failure("未接入支付宝支付渠道")
        }
        val task = AlipaySdk.createPayTaskFor(webContainer.host.activity)
        val result = task.paySuspend(orderInfo)
        // A null resultStatus means the request itself failed, "6001" becomes Idle, and any other
        // status is handed back unchanged in an AlipayPayResult with result and memo for the page
        // to read.
        return when (result.resultStatus) {
            null -> {
                WebResult.Failure("请求支付失败")
            }
            "6001" -> WebResult.Idle
            else -> PayFeature.AlipayPayResult(result.resultStatus, result.result, result.memo)
        }
    }

    override suspend fun payByChinaumsPay(orderId: String): WebResult.Outcome {
        // The request uses channel "01" with the order id as data; the listener is attached after
        // sending and resumes this coroutine with its mapped PayResult.
        val result = suspendCoroutine<PayFeature.PayResult> {
            val client = UnifyPayPlugin.getInstance(webContainer.host.activity)
            val request = ChinaumsPayRequest()
            request.channel = "01"
            request.data = orderId
            client.sendPayRequest(request)
            client.setListener(ChinaumsPayResultListener(it))
        }
        // Unlike payByUnionPay, a failure here passes the SDK's message through instead of a fixed
        // text.
        return if (result.code == "-2") {
            // 用户取消了支付
            WebResult.Idle
        } else if (result.code == "1") {
            // 支付失败
            WebResult.Failure(result.message)
        } else {
            // 成功
            WebResult.Success("支付成功")
        }
    }

    override suspend fun payByWechat(payParams: Map<String, String>): WebResult.Outcome {
        if (!WechatAPI.isSupported()) {
            return WebResult.Failure("未接入微信支付渠道")
        }
        // An empty wxAppId selects the default app id and signature; otherwise the configured id
        // is used.
        var api = if (wxAppId.isEmpty()) {
            WechatAPI.createWithDefaultAppIdAndSignature(webContainer.host.activity)
        } else {
            WechatAPI.createWithAppIdAndSignature(webContainer.host.activity, wxAppId)

        }
        if (!api.isWxAppInstalled()) {
            return WebResult.Failure("未安装微信客户端")
        }
        // Clients reporting an API level below this threshold are rejected before any request is
        // built.
        if (api.getSupportApiLevel() < 570425345) {
            return WebResult.Failure("微信客户端版本过低")
        }
        val req= PayReq()
        // Each field is copied from the matching lowercase key in payParams; a missing key leaves
        // that field null.
        req.appId = payParams["appid"]
        req.partnerId = payParams["partnerid"]
        req.prepayId = payParams["prepayid"]
        req.packageValue = payParams["package"]
        req.nonceStr = payParams["noncestr"]
        req.timeStamp = payParams["timestamp"]
        req.sign = payParams["sign"]
        // If sendReqWithCallback reports that it could not send, the coroutine resumes at once
        // with a failure; otherwise WechatPayResponseListener resumes it later.
        return suspendCoroutine {
            val success = api.sendReqWithCallback(req, WechatPayResponseListener(it))
            if (!success) {
                it.resume(WebResult.Failure("请求支付失败"))
            }
        }
    }

    override suspend fun queryUnionPayOrder(orderId: String): WebResult.Outcome {
        val request = ChinaumsPayRequest()
        // Channel "04" on the same plugin requests an order query, and unlike payByChinaumsPay its
        // result comes back through ChinaumsPayDispatcher.
        request.channel = "04"
        request.data = orderId
        UnifyPayPlugin.getInstance(webContainer.host.activity).sendPayRequest(request)
        val result = suspendCoroutine<PayFeature.PayResult> {
            ChinaumsPayDispatcher.registerCallback(UnionPayQueryCallback(it))
        }
        // Both failure and success carry the query's message; "-2" still maps to Idle.
        return if (result.code == "-2") {
            // 用户取消了支付
            WebResult.Idle
        } else if (result.code == "1") {
            // 支付失败
            WebResult.Failure(result.message)
        } else {
            // 成功
            WebResult.Success(result.message)
        }
    }
}
