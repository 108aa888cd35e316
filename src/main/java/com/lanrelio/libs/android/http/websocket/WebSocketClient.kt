/*
 * Turns a WebSocketBuilder's settings into two lazily built OkHttp clients and opens connections
 * through either one. The verifying client installs an SSL socket factory built from the builder's
 * certificate streams. The other client instead installs the hostname verifier from
 * HttpsCertificateUtil.getTrustAllHostnameVerifier. Each client is created once, on first use, and
 * reused for later connections; both share the builder's dispatcher and connection pool.
 */
package com.lanrelio.libs.android.http.websocket

import okhttp3.WebSocket
import okhttp3.WebSocketListener
import com.lanrelio.libs.android.http.HttpsCertificateUtil
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

class WebSocketClient(private val builder: WebSocketBuilder) {

    companion object {

        @JvmStatic
        fun builder(): WebSocketBuilder {
            return WebSocketBuilder()
        }
    }

    /**
     * The builder is held by reference, so changes made to it before this first access are picked
     * up and later ones are not.
     */
    private val safeClient: OkHttpClient by lazy { buildOkHttpClient(false) }

    private val unsafeClient: OkHttpClient by lazy { buildOkHttpClient(true) }

    fun newWebSocket(
        wsUrl: String,
        listener: WebSocketListener
    ): WebSocket =
        newWebSocketConnector(wsUrl)
            .connect(listener)

    fun newUnsafeWebSocket(
        wsUrl: String,
        listener: WebSocketListener
    ): WebSocket = newUnsafeWebSocketConnector(wsUrl).connect(listener)

    /**
     * Returns a copy so edits to it never change the settings this client reads.
     */
    fun toBuilder(): WebSocketBuilder = WebSocketBuilder(builder)

    fun newWebSocketConnector(wsUrl: String): WebSocketConnector =
        WebSocketConnector(wsUrl, safeClient)

    fun newUnsafeWebSocketConnector(wsUrl: String): WebSocketConnector =
        WebSocketConnector(wsUrl, unsafeClient)

    private fun buildOkHttpClient(unsafeMode: Boolean): OkHttpClient {
        val okHttpBuilder = OkHttpClient.Builder()
            .dispatcher(builder.dispatcher)
            .connectionPool(builder.connectionPool)
        // Each optional setting is applied only when non-null, otherwise OkHttp's default stays;
        // all values are read as milliseconds.
        builder.connectTimeout?.let { connectTimeout ->
            okHttpBuilder.connectTimeout(
                connectTimeout,
                TimeUnit.MILLISECONDS
            )
        }
        builder.readTimeout?.let { readTimeout ->
            okHttpBuilder.readTimeout(
                readTimeout,
                TimeUnit.MILLISECONDS
            )
        }
        builder.writeTimeout?.let { writeTimeout ->
            okHttpBuilder.writeTimeout(
                writeTimeout,
                TimeUnit.MILLISECONDS
            )
        }
        builder.pingInterval?.let { pingInterval ->
            okHttpBuilder.pingInterval(
                pingInterval,
                TimeUnit.MILLISECONDS
            )
        }
        builder.retryOnConnectionFailure?.let { retry ->
            okHttpBuilder.retryOnConnectionFailure(retry)
        }
        if (unsafeMode) {
            okHttpBuilder.hostnameVerifier(HttpsCertificateUtil.getTrustAllHostnameVerifier())
        } else {
            // Certificate streams are opened here, once, when the verifying client is first
            // needed; if createSslSocketFactory returns null the client keeps OkHttp's default SSL
            // setup.
            val streams = builder.collectStreams()
            HttpsCertificateUtil.createSslSocketFactory(*streams)
                ?.let { result ->
                    okHttpBuilder.sslSocketFactory(result.sslSocketFactory, result.trustManager)
                }
        }
        return okHttpBuilder.build()
    }
}
