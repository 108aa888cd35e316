package com.alipay.deviceid.module.support

import androidx.collection.c

fun <T> emptyArraySet(): c<T> = c()

/**
 * Capacity is requested as the vararg count, and values are added in argument order.
 */
fun <E> arraySetOf(vararg values: E): c<E> {
    val result = c<E>(values.size)
    for (value in values) {
        result.add(value)
    }
    return result
}
