/*
 * Carries an error code, a readable message and the original exception for a failed request. A
 * pending flag lets a failure callback mark the failure as handled, so that later default handling
 * skips it.
 */
package com.lanrelio.libs.android.httpx.coroutines

import com.alipay.deviceid.module.support.ApiException
import com.lanrelio.libs.android.httpx.exception.ExceptionParser

/**
 * 请求失败后的信息.
 *
 * @param code 错误码.一部分错误码由客户端管理.
 * @param message 错误信息.
 * @param originException 需要处理的异常.
 */
data class HttpApiFailure(
    private val code: String,
    private val message: String?,
    private val originException: Throwable
) {
    /**
     * An ApiException supplies its own code, and any other throwable gets "-1"; in both cases the
     * message comes from ExceptionParser.
     */
    constructor(tr: Throwable) : this(
        when (tr) {
            is ApiException -> tr.errorCode()
            else -> "-1" // 未知错误
        }, describe(tr), tr
    )

    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode and
     * toString.
     */
    private var pending: Boolean = true

    /**
     * 标记异常已经被处理，不需要再处理.
     */
    fun clearPending() {
        pending = false
    }

    /**
     * 错误码.
     *
     * 一部分错误码由客户端管理.
     */
    fun getErrorCode(): String = code

    /**
     * 错误信息.
     */
    fun getMessageOrNull(): String? = message

    /**
     * 需要处理的异常.
     */
    fun getThrowable(): Throwable = originException

    fun isPending(): Boolean = pending

    companion object {
        /**
         * 获取 Throwable 的描述信息.
         */
        private fun describe(tr: Throwable) = ExceptionParser.parseMessage(tr)
    }
}
