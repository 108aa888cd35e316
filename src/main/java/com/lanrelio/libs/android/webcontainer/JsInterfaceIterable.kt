package com.lanrelio.libs.android.webcontainer

import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler

/**
 * The registered JsBridge interface factories, each made lazily into its handler.
 */
internal class JsInterfaceIterable(
    private val factories: Iterator<() -> JsBridgeHandler>,
) : Iterable<Lazy<JsBridgeHandler>> {
    override fun iterator(): Iterator<Lazy<JsBridgeHandler>> = object : Iterator<Lazy<JsBridgeHandler>> {
        override fun hasNext(): Boolean = factories.hasNext()

        override fun next(): Lazy<JsBridgeHandler> = lazy(factories.next())
    }
}
