/*
 * Tells the adapter's AsyncListDiffer which rows are the same item and whether their content
 * changed. areItemsTheSame matches rows, and areContentsTheSame then compares the scalar fields
 * and walks the nested lists deeply, so a change anywhere in the tree triggers a rebind.
 */
package com.lanrelio.libs.android.serviceconverge

import androidx.recyclerview.widget.DiffUtil
import com.alipay.deviceid.module.support.ServiceType

internal object ServiceTypeDiffCallback : DiffUtil.ItemCallback<ServiceType>() {
  override fun areContentsTheSame(
    old: ServiceType,
    new: ServiceType,
  ): Boolean {
    // Once result is false, the remaining comparisons are skipped.
    var result = true

    result = result && old.code == new.code
    result = result && old.name == new.name
    result = result && old.icon == new.icon
    result = result && old.style == new.style
    result = result && old.description == new.description
    // Nested lists are compared element by element, recursing into ServiceType entries and using == for
    // others.
    result = result && old.childTypes.areListsEqual(new.childTypes)
    result = result && old.onlineServices.areListsEqual(new.onlineServices)

    return result
  }

  override fun areItemsTheSame(
    old: ServiceType,
    new: ServiceType,
  ): Boolean {
    // Identity is the style id alone, so two items sharing a style count as the same item.
    return old.style == new.style
  }

  private fun List<*>.areListsEqual(list: List<*>): Boolean {
    // Lists of different lengths differ immediately, for example [a] against [a, b].
    if (size != list.size) return false
    return indices.all { index ->
      val item1 = this[index]
      val item2 = list[index]

      // The same reference, including both being null, counts as equal without further checks.
      if (item1 === item2) return@all true

      when {
        // Nested ServiceType entries recurse through isSameContent, which applies the same field
        // rules at every depth.
        item1 is ServiceType && item2 is ServiceType -> item1.isSameContent(item2)
        else -> item1 == item2
      }
    }
  }

  private fun ServiceType.isSameContent(other: ServiceType): Boolean =
    this.code == other.code &&
      this.name == other.name &&
      this.icon == other.icon &&
      this.style == other.style &&
      this.description == other.description &&
      this.childTypes.areListsEqual(other.childTypes) &&
      this.onlineServices.areListsEqual(other.onlineServices)
}
