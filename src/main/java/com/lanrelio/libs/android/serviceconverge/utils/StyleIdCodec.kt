/*
 * Converts between a style ID string and an Int. parseStyleId maps each character to its 1-based
 * table position and joins the positions with 0. formatStyleId splits the number on 0 and maps
 * each part back.
 */
package com.lanrelio.libs.android.serviceconverge.utils

/*
 * 样式ID编码解码：每个字符对应其在字符表中的序号(从1开始)，
 * 各序号之间以0为分隔符拼接成一个数字
 */

// 字符表，序号从1开始；含0的序号(10, 20, …, 60)留空，因为0用作分隔符
private val DIGITS = arrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7', '8', ' ', '9',
    'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', ' ', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', ' ',
    'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ',
    'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', ' ',
    'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', ' ',
    's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
)

/**
 * 将序号(1-68)转换为对应的字符，无效序号返回null
 */
private fun indexToChar(i: Int): Char? = when {
    i < 1 || i > DIGITS.size -> null
    else -> DIGITS[i - 1].takeIf { it != ' ' }
}

/**
 * 将字符转换为对应的序号，未知字符返回-1
 */
private fun charToIndex(c: Char): Int = when (c) {
    ' ' -> -1
    else -> {
        val index = DIGITS.indexOf(c).takeIf { it >= 0 }
            ?: -1
        if (index < 0) -1 else index + 1
    }
}

/**
 * 从styleId解析为数字
 * @param styleId 编码后的字符串
 * @return 解析后的数字
 */
fun parseStyleId(styleId: String): Int {
    // Example: "12" gives positions 2 and 3, joined as "203", which parses to 203. An empty
    // string, or digits beyond the Int range, yield 0.
    return styleId.toCharArray().joinToString(separator = "0") { c ->
        charToIndex(c).toString()
    }.toIntOrNull() ?: 0
}

/**
 * 将数字编码为styleId字符串
 * @param i 要编码的数字
 * @return 编码后的字符串
 */
fun formatStyleId(i: Int): String {
    return i.toString().split("0").joinToString(separator = "") {
        // Empty parts from consecutive zeros are dropped, and so are positions outside 1..68 or on
        // a blank entry.
        it.toIntOrNull()?.let(::indexToChar)?.toString() ?: ""
    }
}
