package com.alipay.deviceid.module.support;

import okhttp3.WebSocket;

/**
 * Listener of a reconnecting WebSocket (WsReconnectManager), called on the main thread:
 * a when the socket has opened, b for each text message.
 */
public interface ReconnectingWebSocketListener {

    void a(WebSocket socket);

    void b(WebSocket socket, String text);
}
