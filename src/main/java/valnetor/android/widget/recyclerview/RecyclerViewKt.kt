/*
 * Adds RecyclerView extensions that build and attach an ItemDivider from a configuring lambda, or
 * remove every decoration.
 */
package valnetor.android.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addItemDivider(block: (ItemDivider.Builder) -> Unit): ItemDivider {
    val builder = ItemDivider.Builder(context)
    block(builder)
    val divider = builder.build()
    addItemDecoration(divider)
    return divider
}

/**
 * 清除所有 RecyclerView 的装饰器
 */
fun RecyclerView.clearItemDecorations(){
  val count = itemDecorationCount
  // Index 0 is removed each time because every removal shifts the rest down. The count is read
  // once beforehand.
  repeat(count){
    removeItemDecorationAt(0)
  }
}
