/*
 * Supplies one shared read-only empty list and treats null or that exact instance as empty.
 */
package com.lanrelio.libs.android.serviceconverge

import java.util.ArrayList
import java.util.Collections

private val EMPTY_LIST: List<Any?> = Collections.unmodifiableList(ArrayList<Any?>(0))

@Suppress("UNCHECKED_CAST")
val emptyList: List<Nothing>
    get() = EMPTY_LIST as List<Nothing>

fun <T> List<T?>?.isNullOrEmptyList(): Boolean {
    return this.isEmptySentinelOrNull()
}

private fun <T> List<T?>?.isEmptySentinelOrNull(): Boolean {
    // The check is by identity, not size, so any other empty list returns false.
    return this == null || this === EMPTY_LIST
}
