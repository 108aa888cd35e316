package com.alipay.deviceid.module.support

/**
 * An ordered map whose keys are linked in order, as [MapKeysIterator] walks it: from [firstKey],
 * each key leads to the next.
 */
interface MapSource<K, V> {
    val firstKey: Any?
    val size: Int

    /** The key linked after [key]. */
    fun nextKey(key: Any?): Any?

    fun remove(key: Any?)
}

/**
 * Walks a [MapSource]'s linked keys from a first key; [currentKey] is the key [next] last reached,
 * the one [remove] takes out of the map.
 */
class MapEntryIterator<K, V>(private var nextKey: Any?, private val map: MapSource<K, V>) : MutableIterator<Any?> {
    var currentKey: Any? = null
        private set
    private var index = 0
    private var canRemove = false

    override fun hasNext(): Boolean = index < map.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        currentKey = nextKey
        index++
        if (hasNext()) nextKey = map.nextKey(currentKey)
        canRemove = true
        return currentKey
    }

    override fun remove() {
        check(canRemove)
        map.remove(currentKey)
        index--
        canRemove = false
    }
}
