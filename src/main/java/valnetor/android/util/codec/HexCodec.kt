/*
 * Converts between bytes and hexadecimal text, two characters per byte with the high nibble first.
 */
package valnetor.android.util.codec

/** Hex encoding and decoding of bytes, used by the hex extensions. */
internal object HexCodec {
    private val DIGITS_LOWER = "0123456789abcdef".toCharArray()
    private val DIGITS_UPPER = "0123456789ABCDEF".toCharArray()

    fun decodeHex(data: CharArray): ByteArray {
        // An odd length cannot pair into bytes, so "abc" is rejected before any decoding.
        if (data.size and 1 != 0) throw RuntimeException("Odd number of characters.")
        // Each byte joins two digits: "3f" gives 3 shl 4 or 15 = 63.
        return ByteArray(data.size shr 1) { i ->
            ((toDigit(data[2 * i], 2 * i) shl 4) or toDigit(data[2 * i + 1], 2 * i + 1)).toByte()
        }
    }

    fun encodeHex(data: ByteArray, toLowerCase: Boolean): CharArray =
        encodeHex(data, if (toLowerCase) DIGITS_LOWER else DIGITS_UPPER)

    fun encodeHex(data: ByteArray, toDigits: CharArray): CharArray {
        val out = CharArray(data.size shl 1)
        data.forEachIndexed { i, b ->
            out[2 * i] = toDigits[(b.toInt() and 0xF0) ushr 4]
            out[2 * i + 1] = toDigits[b.toInt() and 0x0F]
        }
        return out
    }

    fun encodeHexString(data: ByteArray): String = String(encodeHex(data, true))

    private fun toDigit(ch: Char, index: Int): Int = Character.digit(ch, 16).also {
        if (it == -1) throw RuntimeException("Illegal hexadecimal character $ch at index $index")
    }
}
