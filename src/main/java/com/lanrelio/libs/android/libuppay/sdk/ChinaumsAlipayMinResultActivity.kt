/*
 * Receives the return from the payment flow and reads errCode and errStr from the intent's data
 * URI. It turns them into a bundle with pay_result and pay_desc and hands that to
 * ChinaumsPayDispatcher.handlePayResult, which invokes the registered callback. The activity then
 * finishes. A null intent or any exception is reported as a plain failure with no description.
 */
package com.lanrelio.libs.android.libuppay.sdk

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Alipay miniprogram callback page
 */
class ChinaumsAlipayMinResultActivity : FragmentActivity() {
    var resultMessages: HashMap<String, String> = HashMap()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleResultIntent(intent)
    }

    //handle result scheme
    private fun handleResultIntent(intent: Intent?) {
        try {
            //get response code
            if (intent != null) {
                val uri =
                    intent.data
                // get response content
                val errCode = uri?.getQueryParameter("errCode")
                // Only 0000 maps to success and only 1000 maps to cancel; any other code, or a
                // missing one, becomes fail. For example, errCode=2003 gives fail.
                val result = when(errCode){
                    "0000" -> "success"
                    "1000" -> "cancel"
                    else -> "fail"
                }
                var responesMsg: String? = null
                // errStr may be absent; on a failure the dispatcher then falls back to its default
                // failure text.
                uri?.let {
                    responesMsg = uri.getQueryParameter("errStr")
                }
                val payResultBundle = Bundle()
                payResultBundle.putString("pay_result", result)
                payResultBundle.putString(
                    "pay_desc", responesMsg
                )

                // The registered callback runs synchronously inside this call, before finish is
                // reached.
                ChinaumsPayDispatcher.handlePayResult(payResultBundle)
                finish()
            } else {
                val payResultBundle = Bundle()
                payResultBundle.putString(
                    "pay_result", "fail"
                )

                ChinaumsPayDispatcher.handlePayResult(payResultBundle)
                finish()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            val payResultBundle = Bundle()
            payResultBundle.putString(
                "pay_result", "fail"
            )

            ChinaumsPayDispatcher.handlePayResult(payResultBundle)
            finish()
        }
    }

    open fun onPayReturn() {}

    // 设置响应码对应的提示信息
    private fun populateResultMessages() {
        resultMessages["0000"] = "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果。"
        resultMessages["1000"] = "用户取消支付"
        resultMessages["1001"] = "参数错误"
        resultMessages["1002"] = "网络连接错误"
        resultMessages["1003"] = "支付客户端未安装"
        resultMessages["2001"] = "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态"
        resultMessages["2002"] = "订单号重复"
        resultMessages["2003"] = "订单支付失败"
        resultMessages["9999"] = "其他支付错误"
    }
}
