package com.alipay.deviceid.module.support

/**
 * A business failure that the server reports in the response body: its code and message.
 */
class ApiException(code: Int, message: String?) : RuntimeException(message) {
    private val code: String = code.toString()

    /** The server's code, as text. */
    fun errorCode(): String = code
}
