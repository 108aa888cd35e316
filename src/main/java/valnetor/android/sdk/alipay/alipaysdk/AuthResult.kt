package valnetor.android.sdk.alipay.alipaysdk

/**
 * 支付宝授权结果，由 AuthTask.authV2 返回的 map 解析而来。
 *
 * resultStatus "9000" 表示请求处理成功；result 串中的 result_code "200" 表示授权成功，
 * auth_code 为授权码（作为 [result]）。
 *
 * @param removeBrackets 是否去掉 result 串中各值两侧的引号
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val memo: String? = rawResult?.get("memo")
    private val fields: Map<String, String> = rawResult?.get("result").orEmpty()
        .split('&')
        .mapNotNull { item ->
            val pair = item.split('=', limit = 2)
            if (pair.size < 2) null
            else pair[0] to if (removeBrackets) pair[1].removeSurrounding("\"") else pair[1]
        }.toMap()
    val resultCode: String? = fields["result_code"]
    val result: String? = fields["auth_code"]
    val alipayOpenId: String? = fields["alipay_open_id"]
}
