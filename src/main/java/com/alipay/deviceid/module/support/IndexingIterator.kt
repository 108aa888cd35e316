package com.alipay.deviceid.module.support

/**
 * Hands out [iterator]'s values, each with its index from 0, for [IterableSequence] (the Kotlin
 * library's own is internal to it).
 */
class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): IndexedValue<T> = IndexedValue(index++, iterator.next())
}
