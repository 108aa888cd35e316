/*
 * Checks a base URL string and returns it unchanged when valid; validateBaseUrl only forwards to
 * the private checker.
 */
package com.alipay.deviceid.module.support

import android.net.Uri

fun validateBaseUrl(baseUrl: String): String= requireValidBaseUrl(baseUrl)


private fun requireValidBaseUrl(baseUrl: String): String {
    return try {
        // 规范化并解析 URL
        val parsedUri = Uri.parse(baseUrl).normalizeScheme()

        // 检查协议类型，仅允许 HTTP 或 HTTPS
        if (parsedUri.scheme != "http" && parsedUri.scheme != "https") {
            error("baseUrl 必须是 http 或 https 协议")
        }
        // 确保包含 host
        check(!parsedUri.host.isNullOrEmpty()) { "baseUrl 必须提供 host" }

        // 不允许查询参数和片段
        check(parsedUri.query == null && parsedUri.fragment == null) {
            "baseUrl 不能存在 query 和 fragment"
        }

        // 确保以 / 结尾
        check(baseUrl.last() == '/') { "baseUrl 必须以 / 结尾" }

        baseUrl
    } catch (e: Throwable) {
        // Failures from error and check are IllegalStateException and keep their message; anything
        // else is wrapped in IllegalArgumentException.
        when (e) {
            is IllegalStateException -> throw e
            else -> throw IllegalArgumentException("baseUrl 非法", e)
        }
    }
}
