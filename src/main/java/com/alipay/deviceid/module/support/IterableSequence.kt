package com.alipay.deviceid.module.support

/**
 * An [Iterable] whose iterators yield each element of the iterator created by [iteratorFactory]
 * together with its index.
 *
 * @param iteratorFactory A factory to create the underlying iterator.
 */
class IterableSequence<T>(
    private val iteratorFactory: () -> Iterator<T>
) : Iterable<IndexedValue<T>> {
        /**
         * Calls iteratorFactory on every call, so each traversal gets its own iterator.
         */
        override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(iteratorFactory())
}
