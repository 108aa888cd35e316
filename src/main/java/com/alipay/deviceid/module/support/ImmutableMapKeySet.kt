/*
 * Read-only set view over the keys of a map of type c, where size and contains delegate to the map
 * and iteration wraps map.t() in MapKeyIterator.
 */
package com.alipay.deviceid.module.support

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.c

internal class ImmutableMapKeySet<K, V>(private val map: c<K, V>) : kotlin.collections.i<K>(), ReadOnlySet<K> {
    override val size: Int
        get() = map.size

    override fun contains(element: K): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<K> = MapKeyIterator(map.t())
}
