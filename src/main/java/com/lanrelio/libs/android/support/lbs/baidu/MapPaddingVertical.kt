/*
 * Holds a base vertical padding with separate top and bottom insets.
 */
package com.lanrelio.libs.android.support.lbs.baidu

internal data class MapPaddingVertical(
  val base: Int,
  val insetTop: Int,
  val insetBottom: Int
)
