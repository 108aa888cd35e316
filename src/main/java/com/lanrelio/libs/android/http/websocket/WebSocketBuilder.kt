/*
 * Collects configuration for a WebSocketClient through chained setters, each returning the same
 * builder so calls can be strung together. Timeouts, ping interval and retry flag start as null,
 * which leaves OkHttp's own default in place. Dispatcher and connection pool start as the
 * process-wide shared instances from WebSocketDefaults. Certificate sources added by raw resource
 * or file path are kept in a lazily created set and opened only when collectStreams runs, which
 * WebSocketClient calls while building its verifying client.
 */
package com.lanrelio.libs.android.http.websocket

import android.content.Context
import androidx.annotation.RawRes
import com.alipay.deviceid.module.support.CertificateSource
import okhttp3.ConnectionPool
import com.lanrelio.libs.android.http.HttpApiClient
import java.io.InputStream
import okhttp3.Dispatcher

class WebSocketBuilder() {

    /**
     * Null until the first certificate source is added or collectStreams runs; always reached
     * through ensureResourceStreams.
     */
    private var resourceStreams: MutableSet<CertificateSource>? = null

    var dispatcher: Dispatcher = WebSocketDefaults.defaultDispatcher()
        private set

    var connectionPool: ConnectionPool = WebSocketDefaults.defaultConnectionPool()
        private set

    var connectTimeout: Long? = null
        private set

    var readTimeout: Long? = null
        private set

    var writeTimeout: Long? = null
        private set

    var pingInterval: Long? = null
        private set

    var retryOnConnectionFailure: Boolean? = null
        private set

    /**
     * Copies every setting; the certificate set is copied into a new HashSet so later additions on
     * either builder do not reach the other, while dispatcher and pool remain the same shared
     * instances.
     */
    constructor(builder: WebSocketBuilder) : this() {
        dispatcher = builder.dispatcher
        connectionPool = builder.connectionPool
        connectTimeout = builder.connectTimeout
        readTimeout = builder.readTimeout
        writeTimeout = builder.writeTimeout
        pingInterval = builder.pingInterval
        retryOnConnectionFailure = builder.retryOnConnectionFailure
        resourceStreams = builder.resourceStreams?.let { HashSet(it) }
    }

    /**
     * Creates and stores the set on first use so callers never see null.
     */
    private fun ensureResourceStreams(): MutableSet<CertificateSource> =
        resourceStreams ?: HashSet<CertificateSource>().also { resourceStreams = it }

    fun addRawResource(context: Context, @RawRes id: Int): WebSocketBuilder {
        ensureResourceStreams().add(CertificateSource(context, id))
        return this
    }

    fun addFile(context: Context, filepath: String): WebSocketBuilder {
        ensureResourceStreams().add(CertificateSource(context, filepath))
        return this
    }

    fun build(): WebSocketClient {
        return WebSocketClient(this)
    }

    /**
     * Stored as milliseconds; WebSocketClient applies it with TimeUnit.MILLISECONDS, as it does
     * for the other timeouts and the ping interval.
     */
    fun connectTimeout(timeout: Long): WebSocketBuilder {
        this.connectTimeout = timeout
        return this
    }

    fun connectionPool(connectionPool: ConnectionPool): WebSocketBuilder {
        this.connectionPool = connectionPool
        return this
    }

    fun dispatcher(dispatcher: Dispatcher): WebSocketBuilder {
        this.dispatcher = dispatcher
        return this
    }

    fun pingInterval(pingIntervalMillis: Long): WebSocketBuilder {
        this.pingInterval = pingIntervalMillis
        return this
    }

    fun readTimeout(timeout: Long): WebSocketBuilder {
        this.readTimeout = timeout
        return this
    }

    fun retryOnConnectionFailure(retryOnConnectionFailure: Boolean): WebSocketBuilder {
        this.retryOnConnectionFailure = retryOnConnectionFailure
        return this
    }

    fun writeTimeout(timeout: Long): WebSocketBuilder {
        this.writeTimeout = timeout
        return this
    }

    /**
     * Opens each added source, skipping any whose openStream returns null, then appends the
     * streams from HttpApiClient.builder().getCertificateStreams(); for example, two added sources
     * where one fails to open, plus one stream from there, give an array of two.
     */
    fun collectStreams(): Array<InputStream> {
        val collection = ArrayList<InputStream>()
        for (stream in ensureResourceStreams()) {
            stream.openStream()?.let { collection.add(it) }
        }
        collection.addAll(HttpApiClient.builder().getCertificateStreams())
        return collection.toTypedArray()
    }
}
