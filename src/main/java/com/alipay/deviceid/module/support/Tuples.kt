package com.alipay.deviceid.module.support

/**
 * Creates a tuple of type [TuplePair] from this and [that].
 */
infix fun <A, B> A.to(that: B): TuplePair<A, B> = TuplePair(this, that)

/**
 * Converts this pair into a list.
 */
public fun <T> TuplePair<T, T>.toList(): List<T> = listOf(first, second)

/**
 * Converts this triple into a list.
 */
public fun <T> TupleTriple<T, T, T>.toList(): List<T> = listOf(first, second, third)
