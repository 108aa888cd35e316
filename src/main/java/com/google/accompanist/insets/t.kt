@file:JvmName("t")

package com.google.accompanist.insets

/**
 * Combines the given [WindowInsets.Type] types into a single [WindowInsets.Type].
 */
fun a(vararg types: WindowInsets.Type): WindowInsets.Type = derivedWindowInsetsTypeOf(*types.copyOf())
