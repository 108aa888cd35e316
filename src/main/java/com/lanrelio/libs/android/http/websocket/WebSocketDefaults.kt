/*
 * Holds one dispatcher and one connection pool per process, each created on first request and then
 * returned to every caller, so all builders using the defaults share threads and pooled
 * connections.
 */
package com.lanrelio.libs.android.http.websocket

import okhttp3.ConnectionPool
import okhttp3.Dispatcher

object WebSocketDefaults {

    private val sharedDispatcher: Lazy<Dispatcher> = lazy(DispatcherProvider)

    private val sharedConnectionPool: Lazy<ConnectionPool> = lazy(ConnectionPoolProvider)

    fun defaultConnectionPool(): ConnectionPool = sharedConnectionPool.value

    fun defaultDispatcher(): Dispatcher = sharedDispatcher.value

    private object ConnectionPoolProvider : () -> ConnectionPool {
        override fun invoke(): ConnectionPool = ConnectionPool()
    }

    private object DispatcherProvider : () -> Dispatcher {
        override fun invoke(): Dispatcher {
            val dispatcher = Dispatcher()
            // Raises OkHttp's default limit of 5 concurrent calls per host to 10.
            dispatcher.maxRequestsPerHost = 10
            return dispatcher
        }
    }
}
