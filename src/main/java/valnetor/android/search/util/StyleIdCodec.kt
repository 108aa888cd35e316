/*
 * Converts between strings and Ints: each character becomes its one-based position in charTable,
 * and the positions' digits are joined with "0" as the separator; encodeStyleId splits on "0" and
 * looks each position up again.
 */
package valnetor.android.search.util

/**
 * The blank entries sit at positions 10, 20, 30 and so on up to 60, so no usable position contains
 * the digit 0 that serves as the separator.
 */
private val charTable: Array<Char> = arrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7', '8',
    ' ', '9',
    'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
    ' ', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
    ' ', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
    ' ', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
    ' ', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
    ' ', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z')

private fun charAt(index: Int): Char? =
    if (index in 1..charTable.size) charTable[index - 1].takeIf { it != ' ' } else null

private fun findIndex(c: Char): Int {
    if (c == ' ') return -1
    val i = charTable.indexOf(c)
    return if (i >= 0) i + 1 else -1
}

/**
 * Example: "12" gives positions 2 and 3, joined as "203"; encodeStyleId(203) splits this into 2
 * and 3 and returns "12". A result too long for an Int becomes 0.
 */
fun decodeStyleId(styleId: String): Int {
    val chars = styleId.toCharArray()
    val s = chars.joinToString("0") { c -> findIndex(c).toString() }
    return s.toIntOrNull() ?: 0
}

fun encodeStyleId(charInt: Int): String {
    return charInt.toString().split("0").joinToString("") {
        val i = it.toIntOrNull() ?: 0
        charAt(i)?.toString() ?: ""
    }
}
