package com.alipay.deviceid.module.support

/**
 * WebSocket address check: [isWebSocketUrl] is true for a ws:// or wss:// address.
 */
object WebSocketUrlValidator {
    @JvmStatic
    fun isWebSocketUrl(url: String): Boolean = url.startsWith("ws://", ignoreCase = true) || url.startsWith("wss://", ignoreCase = true)
}
