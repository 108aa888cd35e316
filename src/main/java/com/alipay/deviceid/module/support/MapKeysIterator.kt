/*
 * Yields map keys by advancing a MapEntryIterator that starts at map.firstKey and returning its
 * currentKey. remove is passed on to that entry iterator.
 */
package com.alipay.deviceid.module.support

internal class MapKeysIterator<K, V>(map: MapSource<K, V>) : MutableIterator<K> {

    private val iterator = MapEntryIterator<K, V>(map.firstKey, map)

    override fun hasNext(): Boolean = iterator.hasNext()

    @Suppress("UNCHECKED_CAST")
    override fun next(): K {
        iterator.next()
        return iterator.currentKey as K
    }

    override fun remove() {
        iterator.remove()
    }
}
