/*
 * Declares the payment calls a web page can start through Alipay, WeChat, Chinaums and UnionPay,
 * plus a UnionPay order query. Each is a suspend call returning an outcome, and the Alipay and
 * WeChat results are judged by comparing a single status string.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * 支付能力：web 页面通过各支付渠道发起支付，made by WebContainerBuilder.permissionFactory.
 */
interface PayFeature : WebResult {

    suspend fun payByAlipay(orderInfo: String): WebResult.Outcome

    suspend fun payByWechat(payParams: Map<String, String>): WebResult.Outcome

    suspend fun payByChinaumsPay(orderId: String): WebResult.Outcome

    suspend fun payByUnionPay(json: String): WebResult.Outcome

    suspend fun queryUnionPayOrder(orderId: String): WebResult.Outcome

    /**
     * A channel's result code: "0" paid, "1" failed, "-2" cancelled.
     */
    class PayResult(val code: String, val message: String?)

    /**
     * 支付宝的支付结果；resultStatus "9000" 表示支付成功。
     */
    class AlipayPayResult(val resultStatus: String?, val result: String?, val memo: String?) : WebResult.Outcome {
        /**
         * Exact string match, so a null status is false and "6001" is false, while only "9000"
         * gives true.
         */
        fun isSuccess(): Boolean = resultStatus == "9000"
    }

    /**
     * 微信的支付结果；errCode "0" 表示支付成功。
     */
    class WechatPayResult(val errCode: String, val errStr: String?, val returnKey: String?) : WebResult.Outcome {
        /**
         * Exact match on errCode, so "-2" or "1" gives false and only "0" gives true.
         */
        fun isSuccess(): Boolean = errCode == "0"
    }
}
