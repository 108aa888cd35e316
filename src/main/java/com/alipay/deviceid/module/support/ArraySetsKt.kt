/*
 * Creates androidx ArraySets, either empty or filled from varargs.
 */
package com.alipay.deviceid.module.support

import androidx.collection.ArraySet

fun <T> emptyArraySet(): ArraySet<T> = ArraySet()

fun <E> arraySetOf(vararg values: E): ArraySet<E> {
    // Duplicates collapse, so arraySetOf(1, 1, 2) holds 2 elements.
    val result = ArraySet<E>(values.size)
    for (value in values) {
        result.add(value)
    }
    return result
}
