/*
 * Wraps a kotlinx.serialization JsonElement in a sealed holder. The as* casts reach its subclasses
 * and return null for any other subclass. Equality and hashing follow the wrapped element, so a
 * holder matches another holder or a bare JsonElement with equal content. The nested read-only
 * List, Collection, Map and entry views let subclasses expose holders as plain JsonElement
 * collections: each read unwraps a holder through getElement(), and none of them offer mutation.
 */
package com.lanrelio.libs.android.webcontainer.javascriptinterface

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

sealed class JsonElementHolder(private val element: JsonElement) {
    fun asObject(): JsonObjectMap? = this as? JsonObjectMap

    fun asArray(): JsArray? = this as? JsArray

    fun asPrimitive(): JsonPrimitiveValue? = this as? JsonPrimitiveValue

    protected fun getElement(): JsonElement = element

    /**
     * A holder matches either another holder or a raw JsonElement whose element is equal; any
     * other type, including null, gives false.
     */
    final override fun equals(other: Any?): Boolean {
        if (other is JsonElementHolder) return element == other.element
        else if (other is JsonElement) return element == other
        return false
    }

    /**
     * Hashes exactly as the wrapped element does, so two holders that are equal also share a hash.
     */
    final override fun hashCode(): Int = element.hashCode()

    /**
     * toString and toJsonString encode the same element, but through the encoders returned by
     * getJsonFormat() and getJson() respectively, so each text follows that encoder's
     * configuration.
     */
    final override fun toString(): String = getJsonFormat().encodeToString(element)

    fun toJsonString(): String = getJson().encodeToString(element)

    protected class ReadOnlyJsonList(delegate: List<JsonElementHolder>) : ReadOnlyJsonCollection(delegate), List<JsonElement> {
        private val delegateList = delegate

        // Routes the base class's contains check through indexOf, so contains and indexOf share
        // one comparison on unwrapped elements.
        override fun containsElement(element: JsonElement): Boolean = indexOf(element) >= 0

        override fun indexOf(element: JsonElement): Int = indexOfElement(element)

        override fun get(index: Int): JsonElement = delegateList[index].getElement()

        override fun lastIndexOf(element: JsonElement): Int = lastIndexOfElement(element)

        override fun listIterator(): ListIterator<JsonElement> = listIterator(0)

        // toList() copies the unwrapped elements, so this view equals any List holding equal
        // elements in the same order, and hashes like one.
        override fun equals(other: Any?): Boolean = other is List<*> && toList() == other

        override fun hashCode(): Int = toList().hashCode()

        private fun indexOfElement(element: JsonElement): Int = delegateList.indexOfFirst { it.getElement() == element }

        // Walks backward from the end; after previous() returns a match, the cursor sits just
        // before it, so nextIndex() is that match's index. For [a, b, a] searching a, the first
        // previous() returns the element at index 2 and nextIndex() gives 2.
        private fun lastIndexOfElement(element: JsonElement): Int {
            val iterator = delegateList.listIterator(delegateList.size)
            while (iterator.hasPrevious()) if (iterator.previous().getElement() == element) return iterator.nextIndex()
            return -1
        }

        // Wraps the delegate's subList view, so its bounds checks and any
        // IndexOutOfBoundsException come from the delegate.
        override fun subList(fromIndex: Int, toIndex: Int): List<JsonElement> =
            ReadOnlyJsonList(delegateList.subList(fromIndex, toIndex))

        // Positions and bounds all come from the delegate iterator; only the returned values are
        // unwrapped.
        override fun listIterator(index: Int): ListIterator<JsonElement> = object : ListIterator<JsonElement> {
            private val delegateListIterator = delegateList.listIterator(index)
            override fun next(): JsonElement = delegateListIterator.next().getElement()

            override fun previous(): JsonElement = delegateListIterator.previous().getElement()

            override fun hasNext(): Boolean = delegateListIterator.hasNext()

            override fun hasPrevious(): Boolean = delegateListIterator.hasPrevious()

            override fun nextIndex(): Int = delegateListIterator.nextIndex()

            override fun previousIndex(): Int = delegateListIterator.previousIndex()
        }

    }

    // Read-only view that unwraps each holder of the delegate into its JSON element.
    protected open class ReadOnlyJsonCollection(delegate: Collection<JsonElementHolder>) : Collection<JsonElement> {
        private val delegate = delegate
        override fun contains(element: JsonElement): Boolean = containsElement(element)

        override fun containsAll(elements: Collection<JsonElement>): Boolean = elements.all { contains(it) }

        override fun isEmpty(): Boolean = delegate.isEmpty()

        override fun iterator(): Iterator<JsonElement> = object : Iterator<JsonElement> {
            private val delegateIterator = delegate.iterator()

            override fun next(): JsonElement = delegateIterator.next().getElement()

            override fun hasNext(): Boolean = delegateIterator.hasNext()

        }

        override val size: Int
            get() = delegateSize()

        /**
         * Linear scan comparing unwrapped elements; it is open so the list view can answer it
         * through indexOf instead.
         */
        protected open fun containsElement(element: JsonElement): Boolean {
            val iterator = delegate.iterator()
            while (iterator.hasNext()) if (iterator.next().getElement() == element) return true
            return false
        }

        /**
         * size reads through this open hook rather than the field directly, so subclasses can
         * change how the count is taken.
         */
        protected open fun delegateSize(): Int = delegate.size

    }

    /**
     * Map view whose lookups return the unwrapped element, or null when the key is absent.
     */
    protected class ReadOnlyJsonMap(delegate: Map<String, JsonElementHolder>) : Map<String, JsonElement> {
        private val delegate = delegate

        override fun containsKey(key: String): Boolean = hasKey(key)

        override fun containsValue(value: JsonElement): Boolean = containsElement(value)

        override fun isEmpty(): Boolean = delegate.isEmpty()

        override val entries: Set<Map.Entry<String, JsonElement>>
            get() = createEntrySet()
        /**
         * keys hands back the delegate's own key set, while entries and values build a new wrapper
         * on every access.
         */
        override val keys: Set<String>
            get() = createKeySet()
        override val size: Int
            get() = delegateSize()
        override val values: Collection<JsonElement>
            get() = createValues()

        override fun get(key: String): JsonElement? = lookupElement(key)

        /**
         * Equality and hash use a copied map of unwrapped values, so this view equals any Map with
         * the same key-value pairs.
         */
        override fun equals(other: Any?): Boolean = other is Map<*, *> && toMap() == other

        override fun hashCode(): Int = toMap().hashCode()

        protected fun hasKey(key: String): Boolean = delegate.keys.contains(key)

        protected fun containsElement(value: JsonElement): Boolean {
            val values = delegate.values.iterator()
            while (values.hasNext()) if (values.next().getElement() == value) return true
            return false
        }

        protected fun lookupElement(key: String): JsonElement? = delegate[key]?.getElement()

        protected fun delegateSize(): Int = delegate.size

        protected open fun createEntrySet(): Set<Map.Entry<String, JsonElement>> = ReadOnlyJsonEntrySet()

        protected fun createKeySet(): Set<String> = delegate.keys

        protected fun createValues(): Collection<JsonElement> = ReadOnlyJsonCollection(delegate.values)

        private inner class ReadOnlyJsonEntrySet : Set<Map.Entry<String, JsonElement>> {
            private val entries = delegate.entries
            override val size: Int
                get() = entries.size

            override fun iterator(): Iterator<Map.Entry<String, JsonElement>> = ReadOnlyJsonEntryIterator()

            override fun contains(element: Map.Entry<String, JsonElement>): Boolean = containsEntry(element)

            override fun containsAll(elements: Collection<Map.Entry<String, JsonElement>>): Boolean {
                // The return false exits containsAll itself as soon as any key is missing; each
                // key is found by a linear scan over the entries, not by hashing.
                return elements.all { (key, value) ->
                    val found = entries.firstOrNull { it.key == key } ?: return false
                    value == found.value.getElement()
                }
            }

            override fun isEmpty(): Boolean = entries.isEmpty()

            // An entry is contained when a delegate entry with the same key wraps an equal element.
            private fun containsEntry(element: Map.Entry<String, JsonElement>): Boolean {
                // A missing key gives null, which never equals the non-null JsonElement, so that
                // entry is reported absent.
                val found = entries.firstOrNull { it.key == element.key }
                return found?.value?.getElement() == element.value
            }

            private inner class ReadOnlyJsonEntryIterator : Iterator<Map.Entry<String, JsonElement>> {
                private val delegateIterator = entries.iterator()

                /**
                 * Each next() allocates a fresh ReadOnlyJsonEntry over the delegate entry.
                 */
                override fun next(): ReadOnlyJsonEntry = delegateIterator.next().let { ReadOnlyJsonEntry(it) }

                override fun hasNext(): Boolean = delegateIterator.hasNext()

            }

        }

    }

    protected class ReadOnlyJsonEntry(entry: Map.Entry<String, JsonElementHolder>) : Map.Entry<String, JsonElement> {
        private val delegate = entry
        override val key: String
            get() = delegate.key
        /**
         * The holder is unwrapped again on each read rather than cached.
         */
        override val value: JsonElement
            get() = delegate.value.getElement()
    }
}
