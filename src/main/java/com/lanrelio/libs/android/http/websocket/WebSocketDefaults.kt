package com.lanrelio.libs.android.http.websocket

import com.alipay.deviceid.module.support.s00
import okhttp3.Dispatcher

object WebSocketDefaults {

    private val sharedDispatcher: Lazy<Dispatcher> = lazy(DispatcherProvider)

    private val sharedConnectionPool: Lazy<s00> = lazy(ConnectionPoolProvider)

    fun defaultConnectionPool(): s00 = sharedConnectionPool.value

    fun defaultDispatcher(): Dispatcher = sharedDispatcher.value

    private object ConnectionPoolProvider : () -> s00 {
        override fun invoke(): s00 = s00()
    }

    private object DispatcherProvider : () -> Dispatcher {
        override fun invoke(): Dispatcher {
            val dispatcher = Dispatcher()
            dispatcher.t(10)
            return dispatcher
        }
    }
}
