/*
 * Iterates a persistent map builder's trie and allows removal and value replacement through the
 * iterator. next records the key it passes, and remove deletes that key. After either mutation,
 * the iterator walks down again from the builder's current root to the key it was positioned on.
 * Any change made to the builder outside the iterator makes next throw
 * ConcurrentModificationException.
 */
package com.alipay.deviceid.module.support

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBaseIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator
import java.util.ConcurrentModificationException

open class MapBuilderIterator<K, V, T>(
    private val builder: PersistentMapBuilder<K, V>,
    path: Array<TrieNodeBaseIterator<K, V, T>>
) : PersistentHashMapBaseIterator<K, V, T>(builder.node, path),
    MutableIterator<T> {
    private var lastKey: K? = null
    private var canRemove = false
    private var expectedModCount = builder.modCount
    /**
     * Throws [ConcurrentModificationException] if the builder was modified outside this iterator.
     */
    private fun checkForComodification() {
        if (builder.modCount != expectedModCount)
            throw ConcurrentModificationException()
    }

    /**
     * Throws [IllegalStateException] unless [canRemove] is set.
     */
    private fun checkCanRemove() {
        if (!canRemove) throw IllegalStateException()
    }

    /**
     * Walks down key's hash path, resetting each level's iterator to the slot it takes, and sets
     * pathLastIndex to the level that holds the key; each level uses five hash bits.
     */
    private fun rebuildPath(keyHash: Int, node: TrieNode<*, *>, key: K?, pathIndex: Int) {
        val shift = pathIndex * 5
        // All hash bits are used up: the key sits in a collision node
        if (shift > 30) {

            // For example, pathIndex 7 gives shift 35, which is past 30, so this level is scanned
            // from index 0 until the key matches.
            path[pathIndex]
                .reset(
                    node.buffer,
                    node.buffer.size,
                    0
                )
            while (path[pathIndex].currentKey() != key) {
                path[pathIndex].moveToNextKey()
            }

            pathLastIndex = pathIndex
            return
        }

        val bitIndex = 1 shl indexSegment(keyHash, shift)
        if (node.hasEntryAt(bitIndex)) {
            // The key is stored directly in this node, so this level is positioned on it and the
            // descent stops.
            val keyIndex = node.entryKeyIndex(bitIndex)
            path[pathIndex]
                .reset(
                    node.buffer,
                    node.entryCount() * 2,
                    keyIndex
                )
            pathLastIndex = pathIndex

        } else {
            val nodeIndex = node.nodeIndex(bitIndex)
            val child = node.nodeAtIndex(nodeIndex)
            path[pathIndex]
                .reset(
                    node.buffer,
                    node.entryCount() * 2,
                    nodeIndex
                )
            rebuildPath(keyHash, child, key, pathIndex + 1)
        }
    }

    override fun next(): T {
        checkForComodification()
        lastKey = currentKey()
        canRemove = true
        return super.next()
    }

    fun put(key: K, value: V) {
        // Only existing keys are updated, so an absent key returns with no change and put never
        // grows the map.
        if (!builder.containsKey(key)) return
        if (hasNext()) {
            // The current key is captured before the mutation, because the put can change the trie
            // and leave the old path stale.
            val oldKey = currentKey()
            builder.put(key, value)
            rebuildPath(oldKey.hashCode(), builder.node, oldKey, 0)
        } else {
            builder.put(key, value)
        }
        // The count is resynced so that the iterator's own change does not trip
        // checkForComodification.
        expectedModCount = builder.modCount
    }

    override fun remove() {
        checkCanRemove()
        if (hasNext()) {
            val oldKey = currentKey()
            builder.remove(lastKey)
            rebuildPath(oldKey.hashCode(), builder.node, oldKey, 0)
        } else {
            builder.remove(lastKey)
        }
        lastKey = null
        // A second remove without a next call in between now throws IllegalStateException.
        canRemove = false
        expectedModCount = builder.modCount
    }
}
