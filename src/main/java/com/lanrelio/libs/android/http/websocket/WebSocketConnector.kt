/*
 * Opens WebSockets to one fixed ws or wss URL over a given OkHttp client, either with a
 * caller-supplied listener or with callbacks registered one by one. The callback setters store
 * lambdas and return the connector. build wraps whatever has been stored at that moment into a
 * listener that forwards each event, ignoring events with no callback. connect creates an OkHttp
 * RealWebSocket directly and starts its handshake on the client. The URL is checked at
 * construction, so a rejected address fails before any callbacks are set.
 */
package com.lanrelio.libs.android.http.websocket

import okhttp3.WebSocket
import com.alipay.deviceid.module.support.WebSocketUrlValidator
import okhttp3.WebSocketListener
import java.util.Random
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString

class WebSocketConnector internal constructor(private val wsUrl: String, private val client: OkHttpClient) {

    /**
     * Created on the first connect and then reused by every socket from this connector.
     */
    private val random: Random by lazy(RandomProvider)

    /**
     * Holds the client's ping interval in milliseconds, which RealWebSocket receives as its ping
     * interval; 0 means no pings are sent.
     */
    private val clientReadTimeout: Long
        get() = client.pingIntervalMillis.toLong()

    private var onOpen: ((WebSocket, Response) -> Unit)? = null

    private var onTextMessage: ((WebSocket, String) -> Unit)? = null

    private var onBytesMessage: ((WebSocket, ByteString) -> Unit)? = null

    private var onClosing: ((WebSocket, Int, String) -> Unit)? = null

    private var onClosed: ((WebSocket, Int, String) -> Unit)? = null

    private var onFailure: ((WebSocket, Throwable, Response?) -> Unit)? = null

    init {
        // check throws IllegalStateException with this message when WebSocketUrlValidator rejects
        // the URL.
        check(WebSocketUrlValidator.isWebSocketUrl(wsUrl)) { "需要 ws 或 wss 协议的地址" }
    }

    /**
     * Snapshots the callbacks set so far; setting one afterwards does not affect the socket
     * returned here, and each call opens a new connection.
     */
    fun build(): WebSocket {
        return connect(
            CallbackWebSocketListener(
                onOpen,
                onTextMessage,
                onBytesMessage,
                onClosing,
                onClosed,
                onFailure
            )
        )
    }

    /**
     * The request carries only the URL; the null argument fills the extensions slot, and the
     * compression threshold is taken from the client.
     */
    fun connect(listener: WebSocketListener): WebSocket =
        RealWebSocket(
            TaskRunner.INSTANCE,
            Request
                .Builder()
                .url(wsUrl)
                .build(),
            listener,
            random,
            clientReadTimeout,
            null,
            client.minWebSocketMessageToCompress
        ).apply {
            // Starts the upgrade handshake on the client; the socket is returned before it opens,
            // and the outcome arrives through the listener.
            connect(client)
        }

    fun onBytesMessage(onBytesMessage: (WebSocket, ByteString) -> Unit) = apply {
        this.onBytesMessage = onBytesMessage
    }

    fun onClosed(onClosed: (WebSocket, Int, String) -> Unit) = apply {
        this.onClosed = onClosed
    }

    fun onClosing(onClosing: (WebSocket, Int, String) -> Unit) = apply {
        this.onClosing = onClosing
    }

    fun onFailure(onFailure: (WebSocket, Throwable, Response?) -> Unit) = apply {
        this.onFailure = onFailure
    }

    fun onOpen(onOpen: (WebSocket, Response) -> Unit) = apply {
        this.onOpen = onOpen
    }

    fun onTextMessage(onTextMessage: (WebSocket, String) -> Unit) = apply {
        this.onTextMessage = onTextMessage
    }

    /**
     * Supplies the lazy initializer for random as a function object.
     */
    private object RandomProvider : () -> Random {
        override fun invoke(): Random = Random()
    }

    /**
     * Each override forwards to its callback only when one was set, so events without a callback
     * are dropped.
     */
    private class CallbackWebSocketListener(
        private val onOpen: ((WebSocket, Response) -> Unit)? = null,
        private val onTextMessage: ((WebSocket, String) -> Unit)? = null,
        private val onBytesMessage: ((WebSocket, ByteString) -> Unit)? = null,
        private val onClosing: ((WebSocket, Int, String) -> Unit)? = null,
        private val onClosed: ((WebSocket, Int, String) -> Unit)? = null,
        private val onFailure: ((WebSocket, Throwable, Response?) -> Unit)? = null
    ) : WebSocketListener() {

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            onClosed?.invoke(webSocket, code, reason)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            onClosing?.invoke(webSocket, code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            onFailure?.invoke(webSocket, t, response)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            onTextMessage?.invoke(webSocket, text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            onBytesMessage?.invoke(webSocket, bytes)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            onOpen?.invoke(webSocket, response)
        }
    }
}
