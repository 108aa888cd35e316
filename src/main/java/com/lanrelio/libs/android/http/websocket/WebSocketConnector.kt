package com.lanrelio.libs.android.http.websocket

import com.alipay.deviceid.module.support.l73
import com.alipay.deviceid.module.support.m73
import com.alipay.deviceid.module.support.n73
import java.util.Random
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString

class WebSocketConnector internal constructor(private val wsUrl: String, private val client: OkHttpClient) {

    private val random: Random by lazy(RandomProvider)

    private val clientReadTimeout: Long
        get() = client.f0()

    private var onOpen: ((l73, Response) -> Unit)? = null

    private var onTextMessage: ((l73, String) -> Unit)? = null

    private var onBytesMessage: ((l73, ByteString) -> Unit)? = null

    private var onClosing: ((l73, Int, String) -> Unit)? = null

    private var onClosed: ((l73, Int, String) -> Unit)? = null

    private var onFailure: ((l73, Throwable, Response?) -> Unit)? = null

    init {
        check(m73.c(wsUrl)) { "需要 ws 或 wss 协议的地址" }
    }

    fun build(): l73 {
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

    fun connect(listener: n73): l73 =
        RealWebSocket(
            TaskRunner.h,
            Request
                .Builder()
                .B(wsUrl)
                .b(),
            listener,
            random,
            clientReadTimeout,
            null,
            client.b0()
        ).apply {
            s(client)
        }

    fun onBytesMessage(onBytesMessage: (l73, ByteString) -> Unit) = apply {
        this.onBytesMessage = onBytesMessage
    }

    fun onClosed(onClosed: (l73, Int, String) -> Unit) = apply {
        this.onClosed = onClosed
    }

    fun onClosing(onClosing: (l73, Int, String) -> Unit) = apply {
        this.onClosing = onClosing
    }

    fun onFailure(onFailure: (l73, Throwable, Response?) -> Unit) = apply {
        this.onFailure = onFailure
    }

    fun onOpen(onOpen: (l73, Response) -> Unit) = apply {
        this.onOpen = onOpen
    }

    fun onTextMessage(onTextMessage: (l73, String) -> Unit) = apply {
        this.onTextMessage = onTextMessage
    }

    private object RandomProvider : () -> Random {
        override fun invoke(): Random = Random()
    }

    private class CallbackWebSocketListener(
        private val onOpen: ((l73, Response) -> Unit)? = null,
        private val onTextMessage: ((l73, String) -> Unit)? = null,
        private val onBytesMessage: ((l73, ByteString) -> Unit)? = null,
        private val onClosing: ((l73, Int, String) -> Unit)? = null,
        private val onClosed: ((l73, Int, String) -> Unit)? = null,
        private val onFailure: ((l73, Throwable, Response?) -> Unit)? = null
    ) : n73() {

        override fun a(webSocket: l73, code: Int, reason: String) {
            onClosed?.invoke(webSocket, code, reason)
        }

        override fun b(webSocket: l73, code: Int, reason: String) {
            onClosing?.invoke(webSocket, code, reason)
        }

        override fun c(webSocket: l73, t: Throwable, response: Response?) {
            onFailure?.invoke(webSocket, t, response)
        }

        override fun d(webSocket: l73, text: String) {
            onTextMessage?.invoke(webSocket, text)
        }

        override fun e(webSocket: l73, bytes: ByteString) {
            onBytesMessage?.invoke(webSocket, bytes)
        }

        override fun f(webSocket: l73, response: Response) {
            onOpen?.invoke(webSocket, response)
        }
    }
}
