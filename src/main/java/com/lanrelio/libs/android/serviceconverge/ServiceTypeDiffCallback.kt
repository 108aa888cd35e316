package com.lanrelio.libs.android.serviceconverge

import androidx.recyclerview.widget.DiffUtil
import com.alipay.deviceid.module.support.vi2

internal object ServiceTypeDiffCallback : DiffUtil.ItemCallback<vi2>() {
  override fun areContentsTheSame(
    old: vi2,
    new: vi2,
  ): Boolean {
    var result = true

    result = result && old.a == new.a
    result = result && old.b == new.b
    result = result && old.c == new.c
    result = result && old.d == new.d
    result = result && old.e == new.e
    // Nested lists are compared element by element, recursing into vi2 entries and using == for
    // others.
    result = result && old.f.areListsEqual(new.f)
    result = result && old.g.areListsEqual(new.g)

    return result
  }

  override fun areItemsTheSame(
    old: vi2,
    new: vi2,
  ): Boolean {
    // Identity is the style id alone, so two items sharing d count as the same item.
    return old.d == new.d
  }

  private fun List<*>.areListsEqual(list: List<*>): Boolean {
    if (size != list.size) return false
    return indices.all { index ->
      val item1 = this[index]
      val item2 = list[index]

      // Identical references short-circuit the deeper comparison.
      if (item1 === item2) return@all true

      when {
        item1 is vi2 && item2 is vi2 -> item1.isSameContent(item2)
        else -> item1 == item2
      }
    }
  }

  private fun vi2.isSameContent(other: vi2): Boolean =
    this.a == other.a &&
      this.b == other.b &&
      this.c == other.c &&
      this.d == other.d &&
      this.e == other.e &&
      this.f.areListsEqual(other.f) &&
      this.g.areListsEqual(other.g)
}
