package com.alipay.deviceid.module.support;

import okhttp3.WebSocket;

/**
 * Listener of a reconnecting WebSocket (WsReconnectManager), called on the main thread:
 * onOpen when the socket has opened, onMessage for each text message.
 */
public interface ReconnectingWebSocketListener {

    void onOpen(WebSocket socket);

    void onMessage(WebSocket socket, String text);
}
