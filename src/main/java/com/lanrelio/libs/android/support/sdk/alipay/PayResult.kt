package com.lanrelio.libs.android.support.sdk.alipay

/**
 * The answer of PayTask.payV2: resultStatus "9000" is paid, with the SDK's result and memo.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")
}
