/*
 * Fans every OkHttp call event out to an ordered list of EventListeners, so several listeners can
 * watch one call. Each override first calls the base EventListener method, then passes the same
 * arguments to each listener in list order. The list can be edited through chainable methods that
 * return this. The nested MultiFactory does the same for listener factories and builds a fresh
 * MultiEventListener for each call from whatever factories it holds at that moment.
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

/**
 * Listeners are notified in the order of the given list. The same instance may appear more than
 * once, and then it receives each event once per entry.
 */
class MultiEventListener(listeners: List<EventListener>) : EventListener() {
    /**
     * Varargs form for building the listener set inline; it converts the array to a list and
     * delegates to the primary constructor.
     */
    constructor(vararg listeners: EventListener) : this(listeners.toList())

    /**
     * Holds its own mutable copy, so add or remove calls never change the list the caller passed
     * in, and later changes to that list never reach this object.
     */
    private val listeners = listeners.toMutableList()

    /** @see insertListener */
    fun addListener(listener: EventListener) : MultiEventListener = insertListener(listeners.size, listener)

    /** Note: `index` must be in range */
    fun insertListener(index: Int, listener: EventListener) : MultiEventListener {
        // Valid indexes run from 0 to the current size: 0 puts the listener first, size appends
        // it, and any other index throws IndexOutOfBoundsException.
        listeners.add(index, listener)
        return this
    }

    fun removeListener(listener: EventListener) : MultiEventListener {
        // Removes only the first entry equal to the listener; if none is present nothing changes
        // and this is still returned.
        listeners.remove(listener)
        return this
    }

    /** Note: `index` must be in range */
    fun removeListenerAt(index: Int) : MultiEventListener {
        // Throws IndexOutOfBoundsException unless index is from 0 to size minus 1.
        listeners.removeAt(index)
        return this
    }

    fun clearListeners() : MultiEventListener {
        listeners.clear()
        return this
    }

    fun listenerCount() : Int {
        return listeners.size
    }

    /**
     * Every dispatch below follows this pattern: the base implementation runs first, then each
     * listener in order. If one listener throws, the exception propagates and the listeners after
     * it are not called for that event.
     */
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        super.cacheConditionalHit(call, cachedResponse)
        listeners.forEach { it.cacheConditionalHit(call, cachedResponse) }
    }

    override fun cacheHit(call: Call, response: Response) {
        super.cacheHit(call, response)
        listeners.forEach { it.cacheHit(call, response) }
    }

    override fun cacheMiss(call: Call) {
        super.cacheMiss(call)
        listeners.forEach { it.cacheMiss(call) }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        listeners.forEach { it.callEnd(call) }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        listeners.forEach { it.callFailed(call, ioe) }
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        listeners.forEach { it.callStart(call) }
    }

    override fun canceled(call: Call) {
        super.canceled(call)
        listeners.forEach { it.canceled(call) }
    }

    /**
     * protocol is nullable and is passed on unchanged, so every listener must handle a null value.
     */
    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        listeners.forEach {
            it.connectEnd(call, inetSocketAddress, proxy, protocol)
        }
    }

    /**
     * The failure in ioe is forwarded to every listener after the base method runs, in the same
     * order as all other events.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        listeners.forEach {
            it.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        listeners.forEach {
            it.connectStart(call, inetSocketAddress, proxy)
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        listeners.forEach {
            it.connectionAcquired(call, connection)
        }
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        listeners.forEach {
            it.connectionReleased(call, connection)
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        listeners.forEach {
            it.dnsEnd(call, domainName, inetAddressList)
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        listeners.forEach {
            it.dnsStart(call, domainName)
        }
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        listeners.forEach {
            it.proxySelectEnd(call, url, proxies)
        }
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        listeners.forEach {
            it.proxySelectStart(call, url)
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        listeners.forEach {
            it.requestBodyEnd(call, byteCount)
        }
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        listeners.forEach {
            it.requestBodyStart(call)
        }
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        listeners.forEach {
            it.requestFailed(call, ioe)
        }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        listeners.forEach {
            it.requestHeadersEnd(call, request)
        }
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        listeners.forEach {
            it.requestHeadersStart(call)
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        listeners.forEach {
            it.responseBodyEnd(call, byteCount)
        }
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        listeners.forEach {
            it.responseBodyStart(call)
        }
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        listeners.forEach {
            it.responseFailed(call, ioe)
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        listeners.forEach {
            it.responseHeadersEnd(call, response)
        }
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        listeners.forEach {
            it.responseHeadersStart(call)
        }
    }

    override fun satisfactionFailure(call: Call, response: Response) {
        super.satisfactionFailure(call, response)
        listeners.forEach {
            it.satisfactionFailure(call, response)
        }
    }

    /**
     * handshake may be null and is forwarded as is to every listener.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        listeners.forEach {
            it.secureConnectEnd(call, handshake)
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        listeners.forEach {
            it.secureConnectStart(call)
        }
    }

    /**
     * Factory counterpart of the outer class: create asks each held factory, in order, for a
     * listener for the call and wraps the results in a new MultiEventListener. Factories added or
     * removed later therefore affect only calls created afterwards.
     */
    class MultiFactory(factories: List<Factory>) : Factory {
        constructor(vararg factories: Factory) : this(factories.toList())

        /**
         * Copied into its own mutable list, just as the listener list is.
         */
        private val factories = factories.toMutableList()

        fun addFactory(listenerFactory : Factory) : MultiFactory {
            return insertFactory(factories.size, listenerFactory)
        }

        /**
         * Same index rules as insertListener: 0 through the current size, otherwise
         * IndexOutOfBoundsException.
         */
        fun insertFactory(index: Int, listenerFactory: Factory) : MultiFactory {
            factories.add(index, listenerFactory)
            return this
        }

        fun removeFactory(listenerFactory: Factory) : MultiFactory {
            // Removes only the first equal factory; an absent one leaves the list unchanged.
            factories.remove(listenerFactory)
            return this
        }

        fun removeFactoryAt(index: Int) : MultiFactory {
            factories.removeAt(index)
            return this
        }

        fun clearFactories() : MultiFactory {
            factories.clear()
            return this
        }

        fun factoryCount() : Int {
            return factories.size
        }

        override fun create(call: Call): MultiEventListener =
            MultiEventListener(factories.map { it.create(call) })
    }
}
