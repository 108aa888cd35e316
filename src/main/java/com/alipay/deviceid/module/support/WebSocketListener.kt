/*
 * Base class for OkHttp WebSocket callbacks. Every method is a no-op, so subclasses override only
 * the events they need.
 */
package com.alipay.deviceid.module.support

import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString

abstract class WebSocketListener {
    open fun onOpen(webSocket: WebSocket, response: Response) {}
    /**
     * Text and binary frames arrive through separate overloads, so overriding only one leaves the
     * other frame type ignored.
     */
    open fun onMessage(webSocket: WebSocket, text: String) {}
    open fun onMessage(webSocket: WebSocket, bytes: ByteString) {}
    open fun onClosing(webSocket: WebSocket, code: Int, reason: String) {}
    open fun onClosed(webSocket: WebSocket, code: Int, reason: String) {}
    open fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {}
}
