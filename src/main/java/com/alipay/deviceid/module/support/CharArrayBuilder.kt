/*
 * Collects chars in a buffer that starts as the given array, so its contents count as already
 * appended; append writes at size, and toCharArray returns a copy trimmed to size.
 */
package com.alipay.deviceid.module.support

/** Growable [CharArray] buffer. */
@PublishedApi
internal class CharArrayBuilder(bufferWithData: CharArray) : PrimitiveArrayBuilder<CharArray>() {

    private var buffer: CharArray = bufferWithData
    override var size: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to at least double the current length, for example from 10 to 20 when 11 is
            // needed.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    fun append(c: Char) {
        ensureExtraCapacity()
        buffer[size++] = c
    }

    override fun toCharArray(): CharArray = buffer.copyOf(size)
}
