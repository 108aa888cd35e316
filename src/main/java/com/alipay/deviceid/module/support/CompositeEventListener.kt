/*
 * Fans OkHttp call events out to several listeners at once. Factory keeps an ordered list of
 * listener factories. For each new call, it asks every factory for a listener and wraps them in
 * one CompositeEventListener, which OkHttp sees as a single listener. Each overridden event
 * forwards its arguments unchanged to the listeners in list order. So for any event, a listener
 * earlier in the list sees it before the ones after it.
 */
package com.alipay.deviceid.module.support

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/** Passes every event of a call to each listener in turn. */
class CompositeEventListener(private val listeners: List<EventListener>) : EventListener() {

    /** Makes, for each call, one listener of each factory, in order. */
    class Factory(vararg factories: EventListener.Factory) : EventListener.Factory {
        /**
         * Copied into a mutable list so that add can insert factories after construction. With no
         * factories, each call gets a listener that forwards to nobody.
         */
        private val factories = factories.toMutableList()

        /** Puts [factory] at [index] of the factories. */
        fun add(index: Int, factory: EventListener.Factory): Factory = apply { factories.add(index, factory) }

        /**
         * Runs once per call: each factory makes its own listener for that call. The resulting
         * list fixes the order for the whole call, so factories added later only affect calls
         * created afterwards.
         */
        override fun create(call: Call): EventListener = CompositeEventListener(factories.map { it.create(call) })
    }

    /**
     * Calls the block on each listener in order; being inline, it allocates no lambda per event.
     * An exception thrown by one listener propagates out of forEach, so the listeners after it
     * miss that event.
     */
    private inline fun each(block: EventListener.() -> Unit) = listeners.forEach(block)

    override fun callStart(call: Call) = each { callStart(call) }
    override fun proxySelectStart(call: Call, url: HttpUrl) = each { proxySelectStart(call, url) }
    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) = each { proxySelectEnd(call, url, proxies) }
    override fun dnsStart(call: Call, domainName: String) = each { dnsStart(call, domainName) }
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) = each { dnsEnd(call, domainName, inetAddressList) }
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) = each { connectStart(call, inetSocketAddress, proxy) }
    override fun secureConnectStart(call: Call) = each { secureConnectStart(call) }
    override fun secureConnectEnd(call: Call, handshake: Handshake?) = each { secureConnectEnd(call, handshake) }
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) = each { connectEnd(call, inetSocketAddress, proxy, protocol) }
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) = each { connectFailed(call, inetSocketAddress, proxy, protocol, ioe) }
    override fun connectionAcquired(call: Call, connection: Connection) = each { connectionAcquired(call, connection) }
    override fun connectionReleased(call: Call, connection: Connection) = each { connectionReleased(call, connection) }
    override fun requestHeadersStart(call: Call) = each { requestHeadersStart(call) }
    override fun requestHeadersEnd(call: Call, request: Request) = each { requestHeadersEnd(call, request) }
    override fun requestBodyStart(call: Call) = each { requestBodyStart(call) }
    override fun requestBodyEnd(call: Call, byteCount: Long) = each { requestBodyEnd(call, byteCount) }
    override fun requestFailed(call: Call, ioe: IOException) = each { requestFailed(call, ioe) }
    override fun responseHeadersStart(call: Call) = each { responseHeadersStart(call) }
    override fun responseHeadersEnd(call: Call, response: Response) = each { responseHeadersEnd(call, response) }
    override fun responseBodyStart(call: Call) = each { responseBodyStart(call) }
    override fun responseBodyEnd(call: Call, byteCount: Long) = each { responseBodyEnd(call, byteCount) }
    override fun responseFailed(call: Call, ioe: IOException) = each { responseFailed(call, ioe) }
    override fun callEnd(call: Call) = each { callEnd(call) }
    override fun callFailed(call: Call, ioe: IOException) = each { callFailed(call, ioe) }
    override fun canceled(call: Call) = each { canceled(call) }
    override fun satisfactionFailure(call: Call, response: Response) = each { satisfactionFailure(call, response) }
    override fun cacheHit(call: Call, response: Response) = each { cacheHit(call, response) }
    override fun cacheMiss(call: Call) = each { cacheMiss(call) }
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) = each { cacheConditionalHit(call, cachedResponse) }
}
