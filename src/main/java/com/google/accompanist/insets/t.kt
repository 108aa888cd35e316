@file:JvmName("t")

package com.google.accompanist.insets

/**
 * Combines the given [q.b] types into a single [q.b].
 */
fun a(vararg types: q.b): q.b = a_2(types.copyOf())
