/*
 * Wraps an iterator of handler factories as an iterable of Lazy handlers, so each handler is built
 * only when first read.
 */
package com.lanrelio.libs.android.webcontainer

import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler

private class ResultIterable(private val delegateIterator: Iterator<() -> JsBridgeHandler>) : Iterable<Lazy<JsBridgeHandler>> {
    /**
     * Every iterator shares one delegate, so elements can be walked once.
     */
    override fun iterator(): Iterator<Lazy<JsBridgeHandler>> = object : Iterator<Lazy<JsBridgeHandler>> {
        override fun hasNext() = delegateIterator.hasNext()
        override fun next() = lazy(delegateIterator.next())
    }
}
